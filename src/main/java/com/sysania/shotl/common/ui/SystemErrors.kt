/*
 * Sealed choice of how to show an error: toast, snackbar or nothing.
 */
package com.sysania.shotl.common.ui

sealed class SystemErrors {
    open class Toast(val msg: String? = null) : SystemErrors()
    open class Snackbar(val msg: String? = null) : SystemErrors()
    object None : SystemErrors()
}
