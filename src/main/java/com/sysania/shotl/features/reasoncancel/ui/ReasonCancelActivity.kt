/*
 * SimpleScreenActivity whose text is the ride id from its intent extra. The key is private, so
 * only getCallingIntent sets it, and any other start leaves the text null.
 */
package com.sysania.shotl.features.reasoncancel.ui

import android.content.Context
import android.content.Intent
import com.sysania.shotl.common.ui.SimpleScreenActivity

class ReasonCancelActivity : SimpleScreenActivity() {
    override val text
        get() = intent.getStringExtra(RIDE_ID)

    companion object {
        private const val RIDE_ID = "RIDE_ID"

        fun getCallingIntent(context: Context, rideId: String): Intent =
            Intent(context, ReasonCancelActivity::class.java)
                .putExtra(RIDE_ID, rideId)
    }
}
