/*
 * Loads the notifications and marks single ones as read through ShotlCalls, each call in its own
 * viewModelScope coroutine. The loaded list lives in a state flow, and confirmed read ids go out
 * on a shared flow. Both calls route failures through onError.
 */
package com.sysania.shotl.features.mynotifications.ui

import androidx.lifecycle.viewModelScope
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.MyNotification
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MyNotificationsViewModel(
    private val shotlCalls: ShotlCalls,
    private val errorActivityDirection: Direction
) : BaseViewModel() {

    /**
     * Null means not loaded yet; the activity skips null and redraws only on a real list.
     */
    private val _myNotifications = MutableStateFlow<List<MyNotification>?>(null)
    val myNotifications: StateFlow<List<MyNotification>?> = _myNotifications

    /**
     * There is no replay, so a collector that joins later never receives earlier ids. The buffer
     * of 64 holds ids that a slow collector has not taken yet.
     */
    private val _notificationMarked = MutableSharedFlow<String?>(extraBufferCapacity = 64)
    val notificationMarked: SharedFlow<String?> = _notificationMarked

    fun getMyNotifications() {
        viewModelScope.launch {
            val result = shotlCalls.getMyNotifications()
            if (result is MyResultV2.Ok) _myNotifications.value = result.value else onError(result)
        }
    }

    fun markNotificationRead(id: String) {
        viewModelScope.launch {
            val result = shotlCalls.markNotificationRead(id)
            if (result is MyResultV2.Ok) _notificationMarked.setValueAndNull(id) else onError(result)
        }
    }

    /**
     * Err becomes a toast with the server message, which may be null. NoInternet navigates to the
     * error screen. Ok is never passed here by the two callers.
     */
    private fun onError(result: MyResultV2<*, ApiError>) {
        when (result) {
            is MyResultV2.Err -> _showSystemError.setValueAndNull(SystemErrors.Toast(result.error.error?.message))
            is MyResultV2.NoInternet -> goTo(errorActivityDirection)
            is MyResultV2.Ok -> Unit
        }
    }
}
