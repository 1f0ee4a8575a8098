/*
 * A coordinate pair with an optional address. The extra constructors build it from an Android
 * Location, from bare coordinates or from a Maps LatLng, and locationLatLng converts it back to a
 * new LatLng on each read.
 */
package com.sysania.domain.entities

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class ShotlLocation(
    val address: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Serializable {
    constructor(location: Location) : this(null, location.latitude, location.longitude)
    constructor(latitude: Double, longitude: Double) : this(null, latitude, longitude)
    constructor(latLng: LatLng, address: String) : this(address, latLng.latitude, latLng.longitude)

    val locationLatLng: LatLng
        get() = LatLng(latitude, longitude)
}
