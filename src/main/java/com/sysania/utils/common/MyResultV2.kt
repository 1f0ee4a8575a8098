/*
 * Models success, error or no internet; no internet is one payload-free object.
 */
package com.sysania.utils.common

sealed class MyResultV2<out T, out E> {
    data class Ok<out T>(val value: T) : MyResultV2<T, Nothing>()
    data class Err<out E>(val error: E) : MyResultV2<Nothing, E>()
    object NoInternet : MyResultV2<Nothing, Nothing>()
}
