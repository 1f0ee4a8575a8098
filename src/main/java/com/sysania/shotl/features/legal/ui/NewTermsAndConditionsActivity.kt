/*
 * A SimpleScreenActivity with no overrides, opened through its companion's explicit Intent.
 */
package com.sysania.shotl.features.legal.ui

import android.content.Context
import android.content.Intent
import com.sysania.shotl.common.ui.SimpleScreenActivity

class NewTermsAndConditionsActivity : SimpleScreenActivity() {
    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, NewTermsAndConditionsActivity::class.java)
    }
}
