package com.sysania.domain.entities

/**
 * State shared by every screen: the newest location fix.
 */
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
