/*
 * Models an outcome as a value, an error, or no internet carrying its own payload.
 */
package com.sysania.utils.common

sealed class MyResult<out T, out E, out N> {
    data class Ok<out T>(val value: T) : MyResult<T, Nothing, Nothing>()
    data class Err<out E>(val error: E) : MyResult<Nothing, E, Nothing>()
    data class NoInternet<out N>(val value: N) : MyResult<Nothing, Nothing, N>()
}
