/*
 * One shared instance holds the current location; Java reaches both through fields as well as
 * through the getters.
 */
package com.sysania.domain.entities

class Singleton {
    @JvmField
    var currentLocation: ShotlLocation? = null

    fun getCurrentLocation(): ShotlLocation? = currentLocation

    companion object {
        @JvmField
        val instance = Singleton()

        fun getInstance() = instance
    }
}
