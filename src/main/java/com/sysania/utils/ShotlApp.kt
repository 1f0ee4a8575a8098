/*
 * Holds the app-wide Context; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.sysania.utils

import android.content.Context

object ShotlApp {
    lateinit var context: Context
}
