package com.sysania.domain.api.shotl.responses

/**
 * A failed call: its kind and, when the server sent one, its message code.
 */
data class ApiError(
    val errorType: ApiErrorTypes,
    val error: Error? = null
) {
    data class Error(val message: String? = null)
}
