/*
 * Fixed API error kinds, each defined as a singleton object.
 */
package com.sysania.domain.api.shotl.responses

sealed class ApiErrorTypes {
    object NotInternetConnection : ApiErrorTypes()
    object UnknownError : ApiErrorTypes()
    object NotFound : ApiErrorTypes()
    object None : ApiErrorTypes()
}
