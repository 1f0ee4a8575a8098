package com.sysania.shotl.features.loading.domain

import android.content.Context
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls

/**
 * The API environment the app talks to: stored on the device, applied to ShotlCalls by
 * reloadEnvironment. LOCAL points at a server on the given IP, which may carry a port.
 */
class ReloadEnvironmentsUrlUseCase(context: Context) {
    private val prefs = context.getSharedPreferences("environment", Context.MODE_PRIVATE)

    fun setEnvironmentDefault() = store(DEFAULT)
    fun setEnvironmentSTAGING() = store(STAGING)
    fun setEnvironmentPRO() = store(PRO)
    fun setEnvironmentSANDBOX() = store(SANDBOX)

    fun setEnvironmentLOCAL(ip: String) {
        prefs.edit().putString(LOCAL_IP, ip).apply()
        store(LOCAL)
    }

    fun getNameEnvironment(): String = prefs.getString(NAME, DEFAULT) ?: DEFAULT

    fun getUrlLocal(): String = prefs.getString(LOCAL_IP, "") ?: ""

    fun reloadEnvironment() {
        ShotlCalls.baseUrl = when (getNameEnvironment()) {
            STAGING -> "https://staging.api.shotl.example/"
            SANDBOX -> "https://sandbox.api.shotl.example/"
            LOCAL -> "http://${getUrlLocal()}/"
            else -> "https://api.shotl.example/"
        }
    }

    private fun store(name: String) = prefs.edit().putString(NAME, name).apply()

    companion object {
        const val DEFAULT = "DEFAULT"
        const val STAGING = "STAGING"
        const val PRO = "PRO"
        const val SANDBOX = "SANDBOX"
        const val LOCAL = "LOCAL"
        private const val NAME = "name"
        private const val LOCAL_IP = "local_ip"
    }
}
