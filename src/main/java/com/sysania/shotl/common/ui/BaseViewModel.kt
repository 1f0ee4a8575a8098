/*
 * Base class for the app's view models. Screens observe loading as state, system errors as one-off
 * events, and the navigation requests that subclasses queue through goTo and intentTo.
 */
package com.sysania.shotl.common.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.sysania.shotl.common.navigation.Direction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

open class BaseViewModel : ViewModel() {
    /**
     * Stays null until a subclass sets it, so a screen can tell "not set yet" apart from false.
     */
    protected val _showLoading = MutableStateFlow<Boolean?>(null)
    val showLoading: StateFlow<Boolean?> = _showLoading

    /**
     * There is no replay, so an error emitted while nobody collects is lost. Up to 64 errors can
     * wait for a slow collector before emit suspends.
     */
    protected val _showSystemError = MutableSharedFlow<SystemErrors?>(extraBufferCapacity = BUFFER)
    val showSystemError: SharedFlow<SystemErrors?> = _showSystemError

    // Kept until the screen collects it, so an answer that comes before the screen starts still navigates
    private val _navigation = Channel<NavigationEvent>(Channel.UNLIMITED)
    /**
     * Each event reaches only one collector and is consumed once it is received.
     */
    val navigation: Flow<NavigationEvent> = _navigation.receiveAsFlow()

    fun goTo(direction: Direction) {
        _navigation.trySend(NavigationEvent.ForwardWithDirections(direction))
    }

    fun intentTo(intent: Intent) {
        _navigation.trySend(NavigationEvent.ForwardWithIntent(intent))
    }

    companion object {
        private const val BUFFER = 64
    }
}
