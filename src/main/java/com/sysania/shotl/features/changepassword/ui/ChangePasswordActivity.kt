/*
 * A SimpleScreenActivity with no overrides; its companion only builds the explicit Intent that
 * opens it.
 */
package com.sysania.shotl.features.changepassword.ui

import android.content.Context
import android.content.Intent
import com.sysania.shotl.common.ui.SimpleScreenActivity

class ChangePasswordActivity : SimpleScreenActivity() {
    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, ChangePasswordActivity::class.java)
    }
}
