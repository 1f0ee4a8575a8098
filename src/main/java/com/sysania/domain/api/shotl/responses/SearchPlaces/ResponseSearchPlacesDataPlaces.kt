package com.sysania.domain.api.shotl.responses.SearchPlaces

data class ResponseSearchPlacesDataPlaces(
    val id: String? = null,
    val type: String? = null,
    val name: String? = null,
    val addr: String? = null,
    val geo: Geo? = null
) {
    data class Geo(val coordinates: List<Float>? = null)
}
