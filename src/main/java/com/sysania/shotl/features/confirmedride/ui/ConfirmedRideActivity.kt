/*
 * Opens the confirmed ride screen with the Ride passed as a serializable extra. The screen's text
 * is that ride's code.
 */
package com.sysania.shotl.features.confirmedride.ui

import android.content.Context
import android.content.Intent
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.SimpleScreenActivity

class ConfirmedRideActivity : SimpleScreenActivity() {
    /**
     * Reading the extra with a non-null cast fails when CURRENT_RIDE is missing, so callers must
     * use getCallingIntent.
     */
    override val text
        get() = (intent.getSerializableExtra(CURRENT_RIDE) as Ride).code

    companion object {
        private const val CURRENT_RIDE = "CURRENT_RIDE"

        fun getCallingIntent(context: Context, currentRide: Ride): Intent =
            Intent(context, ConfirmedRideActivity::class.java)
                .putExtra(CURRENT_RIDE, currentRide)
    }
}
