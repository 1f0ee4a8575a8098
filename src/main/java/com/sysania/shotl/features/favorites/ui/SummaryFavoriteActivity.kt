/*
 * Opens the favourite summary screen. The Intent carries the place, the current location and two
 * flow strings, and the screen's text is the place's address.
 */
package com.sysania.shotl.features.favorites.ui

import android.content.Context
import android.content.Intent
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.common.ui.SimpleScreenActivity

class SummaryFavoriteActivity : SimpleScreenActivity() {
    override val text
        get() = (intent.getSerializableExtra(FAVORITE_PLACE) as Place?)?.shotlLocation?.address

    companion object {
        private const val FAVORITE_PLACE = "FAVORITE_PLACE"

        /**
         * This class reads only FAVORITE_PLACE. The other three extras go under literal keys, so
         * code that reads them must use exactly those strings.
         */
        fun getCallingIntent(
            context: Context,
            favoritePlace: Place?,
            currentLocation: ShotlLocation?,
            from: String,
            initFlow: String
        ): Intent =
            Intent(context, SummaryFavoriteActivity::class.java)
                .putExtra(FAVORITE_PLACE, favoritePlace)
                .putExtra("CURRENT_LOCATION", currentLocation)
                .putExtra("FROM", from)
                .putExtra("INIT_FLOW", initFlow)
    }
}
