/*
 * Passes debug and error messages unchanged to Android's logcat under the given tag.
 */
package com.sysania.utils

object Log {
    fun d(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        android.util.Log.e(tag, msg)
    }
}
