/*
 * Stores the session string in the private "local_user" preferences; each read goes to the
 * preferences, and each write is applied asynchronously.
 */
package com.sysania.data.datamanager.api.shotl.v3

import android.content.Context

class LocalUserDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("local_user", Context.MODE_PRIVATE)

    var session: String?
        get() = prefs.getString(SESSION, null)
        set(value) = prefs.edit().putString(SESSION, value).apply()

    companion object {
        private const val SESSION = "session"
    }
}
