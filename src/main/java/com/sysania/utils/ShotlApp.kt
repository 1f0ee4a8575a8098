package com.sysania.utils

import android.content.Context

/**
 * Holds the application context, set first thing in ShotlApplication.onCreate.
 */
object ShotlApp {
    lateinit var context: Context
}
