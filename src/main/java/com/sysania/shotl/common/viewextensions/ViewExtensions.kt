/*
 * Switch a view between enabled at full opacity and disabled at half opacity.
 */
package com.sysania.shotl.common.viewextensions

import android.view.View

fun View.activateButton() {
    alpha = 1f
    isEnabled = true
}

fun View.deactivateButton() {
    alpha = 0.5f
    isEnabled = false
}
