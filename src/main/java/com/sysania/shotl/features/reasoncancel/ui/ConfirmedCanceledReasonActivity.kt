/*
 * Screen with no behaviour of its own beyond SimpleScreenActivity; the companion only builds the
 * explicit intent that starts it.
 */
package com.sysania.shotl.features.reasoncancel.ui

import android.content.Context
import android.content.Intent
import com.sysania.shotl.common.ui.SimpleScreenActivity

class ConfirmedCanceledReasonActivity : SimpleScreenActivity() {
    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, ConfirmedCanceledReasonActivity::class.java)
    }
}
