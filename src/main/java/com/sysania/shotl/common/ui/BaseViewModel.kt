package com.sysania.shotl.common.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.sysania.shotl.common.navigation.Direction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Loading state, one-shot errors and navigation that the screens collect.
 */
open class BaseViewModel : ViewModel() {
    protected val _showLoading = MutableStateFlow<Boolean?>(null)
    val showLoading: StateFlow<Boolean?> = _showLoading

    protected val _showSystemError = MutableSharedFlow<SystemErrors?>(extraBufferCapacity = BUFFER)
    val showSystemError: SharedFlow<SystemErrors?> = _showSystemError

    private val _navigation = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = BUFFER)
    val navigation: SharedFlow<NavigationEvent> = _navigation

    fun goTo(direction: Direction) {
        _navigation.tryEmit(NavigationEvent.ForwardWithDirections(direction))
    }

    fun intentTo(intent: Intent) {
        _navigation.tryEmit(NavigationEvent.ForwardWithIntent(intent))
    }

    companion object {
        private const val BUFFER = 64
    }
}
