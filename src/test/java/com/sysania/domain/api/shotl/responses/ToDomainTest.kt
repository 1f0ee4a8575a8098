/*
 * Checks how search-place and area-base responses become domain Places. A searched place needs
 * exactly two coordinates; otherwise the whole entry becomes an empty Place. Its type comes from
 * the favourite flag and whether the API type is "stop". An area base always becomes a MARKER,
 * with location 0,0 when it has none.
 */
package com.sysania.domain.api.shotl.responses

import com.sysania.domain.api.shotl.responses.SearchPlaces.ResponseSearchPlacesDataPlaces
import com.sysania.domain.api.shotl.responses.SearchPlaces.ResponseSearchPlacesDataPlaces.Geo
import com.sysania.domain.api.shotl.responses.SearchPlaces.toDomain
import com.sysania.domain.api.shotl.responses.areabases.ResponseAreaBases
import com.sysania.domain.api.shotl.responses.areabases.toDomain
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import org.junit.Assert.assertEquals
import org.junit.Test

class ToDomainTest {

    @Test
    fun searchPlaceNeedsTwoCoordinatesAndGetsOneOfFourTypes() {
        // Both a missing geo and a three-element one give the default Place(), dropping id, type
        // and name too.
        listOf(null, Geo(listOf(41.5f, 2f, 3f)))
            .forEach { assertEquals(Place(), ResponseSearchPlacesDataPlaces("p1", "stop", "P", geo = it).toDomain(true)) }
        val geo = Geo(listOf(41.5f, 2f))
        // Favourite plus "stop" gives STOP_FAVORITES, favourite otherwise gives
        // SEARCHER_FAVORITES, and without favourite it is STOP or SEARCHER.
        assertEquals(listOf("STOP_FAVORITES", "SEARCHER_FAVORITES", "STOP", "SEARCHER"),
            listOf(true to "stop", true to "street", false to "stop", false to "street")
                .map { (favorite, type) -> ResponseSearchPlacesDataPlaces("p1", type, geo = geo).toDomain(favorite).type })
        // Float-to-Double widening is exact here because 41.5 and 2 are exact in binary; a value
        // like 41.38f would not equal 41.38.
        assertEquals(Place("p1", "STOP", "P", ShotlLocation("Address not found", 41.5, 2.0)),
            ResponseSearchPlacesDataPlaces("p1", "stop", "P", geo = geo).toDomain(false))
    }

    @Test
    fun areaBaseIsAZoneMarker() {
        // A null loc gives ShotlLocation(0.0, 0.0) rather than null, and the base's last field,
        // "North", is carried into the Place.
        assertEquals(Place("b1", "MARKER", "Main St", ShotlLocation(0.0, 0.0), true, "North"),
            ResponseAreaBases("b1", "Main St", null, "North").toDomain())
        assertEquals(ShotlLocation(41.5, 2.25), ResponseAreaBases(loc = ResponseAreaBases.Loc(41.5, 2.25)).toDomain().shotlLocation)
    }
}
