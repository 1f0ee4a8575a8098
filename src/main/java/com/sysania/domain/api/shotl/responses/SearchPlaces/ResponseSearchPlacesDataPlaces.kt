/*
 * Turns one place from a search answer into the domain Place, and favorite decides between the
 * favorites and plain forms of its type. A place without exactly two coordinates comes back as the
 * no-argument Place. Otherwise coordinate 0 becomes the latitude and coordinate 1 the longitude.
 */
package com.sysania.domain.api.shotl.responses.SearchPlaces

import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation

data class ResponseSearchPlacesDataPlaces(
    val id: String? = null,
    val type: String? = null,
    val name: String? = null,
    val addr: String? = null,
    val geo: Geo? = null
) {
    data class Geo(val coordinates: List<Float>? = null)
}

private const val stop = "stop"
private const val addressNotFound = "Address not found"
private const val minCoordinates = 2

fun ResponseSearchPlacesDataPlaces.toDomain(favorite: Boolean): Place {
    return if (this.geo?.coordinates == null || this.geo?.coordinates?.size != minCoordinates) {
        Place()
    } else {
        Place(
            placeId = this.id ?: "",
            type = if (favorite) {
                // Only the exact string "stop" counts as a stop, so with favorite set "stop" gives
                // STOP_FAVORITES, while any other type, null included, gives SEARCHER_FAVORITES.
                if (this.type == stop) Place.TYPE.STOP_FAVORITES.name else Place.TYPE.SEARCHER_FAVORITES.name
            } else {
                if (this.type == stop) Place.TYPE.STOP.name else Place.TYPE.SEARCHER.name
            },
            name = this.name,
            shotlLocation = ShotlLocation(
                address = this.addr ?: addressNotFound,
                latitude = this.geo!!.coordinates!![0].toDouble(),
                longitude = this.geo!!.coordinates!![1].toDouble()
            )
        )
    }
}
