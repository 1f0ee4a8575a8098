/*
 * Screen with no behaviour of its own beyond SimpleScreenActivity; the companion only builds the
 * explicit intent that starts it.
 */
package com.sysania.shotl.features.scheduleride.confirm.ui

import android.content.Context
import android.content.Intent
import com.sysania.shotl.common.ui.SimpleScreenActivity

class ConfirmScheduleRideActivity : SimpleScreenActivity() {
    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, ConfirmScheduleRideActivity::class.java)
    }
}
