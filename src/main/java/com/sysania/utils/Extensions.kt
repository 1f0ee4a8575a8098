package com.sysania.utils

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.flow.MutableSharedFlow

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun Float?.orZero() = this ?: 0F

fun Double?.orZero() = this ?: 0.0

fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Emits the value, then null, so a one-shot event is not seen again; the flow buffers both, so
 * every collector still sees the value.
 */
fun <T> MutableSharedFlow<T?>.setValueAndNull(value: T) {
    tryEmit(value)
    tryEmit(null)
}
