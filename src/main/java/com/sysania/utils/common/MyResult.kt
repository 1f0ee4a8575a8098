package com.sysania.utils.common

/**
 * Three-way result whose third case carries a value of its own.
 */
sealed class MyResult<out T, out E, out N> {
    data class Ok<out T>(val value: T) : MyResult<T, Nothing, Nothing>()
    data class Err<out E>(val error: E) : MyResult<Nothing, E, Nothing>()
    data class NoInternet<out N>(val value: N) : MyResult<Nothing, Nothing, N>()
}
