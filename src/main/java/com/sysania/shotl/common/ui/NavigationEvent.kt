/*
 * The navigation requests a view model can send; BaseViewModel sends only ForwardWithDirections
 * and ForwardWithIntent.
 */
package com.sysania.shotl.common.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.sysania.shotl.common.navigation.Direction

sealed class NavigationEvent {
    class Forward(val direction: AppCompatActivity) : NavigationEvent()
    class ForwardWithDirections(val direction: Direction) : NavigationEvent()
    class ForwardWithIntent(val intent: Intent) : NavigationEvent()
}
