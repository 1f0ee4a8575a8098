/*
 * Turns an area base from the server into a MARKER Place flagged from_zone that carries its
 * subarea name. orZero turns a missing latitude or longitude into 0.0, so a base without loc is
 * placed at 0,0 rather than dropped.
 */
package com.sysania.domain.api.shotl.responses.areabases

import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.utils.orZero

data class ResponseAreaBases(
    val id: String? = null,
    val address: String? = null,
    val loc: Loc? = null,
    val subarea: String? = null
) {
    data class Loc(val latitude: Double? = null, val longitude: Double? = null)
}

fun ResponseAreaBases.toDomain() =
    Place(
        placeId = id,
        name = address,
        type = Place.TYPE.MARKER.name,
        from_zone = true,
        shotlLocation = ShotlLocation(
            loc?.latitude.orZero(),
            loc?.longitude.orZero()
        ),
        subAreaName = subarea,
    )
