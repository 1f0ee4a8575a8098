package com.sysania.domain.api.shotl.responses.areabases

data class ResponseAreaBases(
    val id: String? = null,
    val address: String? = null,
    val loc: Loc? = null,
    val subarea: String? = null
) {
    data class Loc(val latitude: Double? = null, val longitude: Double? = null)
}
