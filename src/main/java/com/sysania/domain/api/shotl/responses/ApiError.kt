/*
 * An error category plus the optional message parsed from an error body.
 */
package com.sysania.domain.api.shotl.responses

data class ApiError(
    val errorType: ApiErrorTypes,
    val error: Error? = null
) {
    data class Error(val message: String? = null)
}
