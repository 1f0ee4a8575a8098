/*
 * Opens the add favourite screen with an optional starting location and a flow name. Its text is
 * the location's address, or null when none was given.
 */
package com.sysania.shotl.features.favorites.ui

import android.content.Context
import android.content.Intent
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.common.ui.SimpleScreenActivity

class AddFavoriteActivity : SimpleScreenActivity() {
    override val text
        get() = (intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation?)?.address

    companion object {
        private const val CURRENT_LOCATION = "CURRENT_LOCATION"

        /**
         * A null currentLocation is still put as an extra. INIT_FLOW uses a literal key that this
         * class never reads.
         */
        fun getCallingIntent(context: Context, currentLocation: ShotlLocation?, initFlow: String): Intent =
            Intent(context, AddFavoriteActivity::class.java)
                .putExtra(CURRENT_LOCATION, currentLocation)
                .putExtra("INIT_FLOW", initFlow)
    }
}
