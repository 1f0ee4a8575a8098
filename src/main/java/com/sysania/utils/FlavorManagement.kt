/*
 * Holds one shared debug flag and configuration name; isFlavor compares that name
 * case-insensitively against Flavor names.
 */
package com.sysania.utils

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
