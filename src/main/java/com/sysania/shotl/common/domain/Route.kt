/*
 * Activity navigation targets: move forward to an activity or intent, or go back.
 */
package com.sysania.shotl.common.domain

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

sealed class Route {
    open class Forward(val direction: AppCompatActivity) : Route()
    open class ForwardWithArgs(val intent: Intent) : Route()
    object Back : Route()
}
