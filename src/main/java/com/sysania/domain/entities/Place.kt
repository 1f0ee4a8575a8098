/*
 * A place the passenger can pick; type holds the name of a TYPE constant, such as "STOP", not the
 * enum value itself.
 */
package com.sysania.domain.entities

import java.io.Serializable

data class Place(
    val placeId: String? = null,
    val type: String? = null,
    val name: String? = null,
    val shotlLocation: ShotlLocation? = null,
    val from_zone: Boolean = false,
    val subAreaName: String? = null
) : Serializable {
    enum class TYPE { STOP, SEARCHER, STOP_FAVORITES, SEARCHER_FAVORITES, MARKER }
}
