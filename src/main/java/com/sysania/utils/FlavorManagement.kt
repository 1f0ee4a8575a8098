package com.sysania.utils

/**
 * Build-wide settings: whether the build is debuggable and which flavor it is configured by.
 */
class FlavorManagement {
    var isDebug = false
    var configBy = ""

    fun isFlavor(flavor: Flavor) = configBy.equals(flavor.name, ignoreCase = true)

    companion object {
        @JvmField
        val instance = FlavorManagement()

        fun getInstance() = instance
    }
}
