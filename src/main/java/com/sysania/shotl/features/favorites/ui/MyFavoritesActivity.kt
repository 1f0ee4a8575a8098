package com.sysania.shotl.features.favorites.ui

import android.content.Context
import android.content.Intent
import com.sysania.shotl.common.ui.SimpleScreenActivity

/**
 * A SimpleScreenActivity with no overrides, opened through the explicit Intent from its companion.
 */
class MyFavoritesActivity : SimpleScreenActivity() {
    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, MyFavoritesActivity::class.java)
    }
}
