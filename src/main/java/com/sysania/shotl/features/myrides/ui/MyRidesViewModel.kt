/*
 * Fetches the user's rides in viewModelScope and publishes them as a state flow that starts empty.
 */
package com.sysania.shotl.features.myrides.ui

import androidx.lifecycle.viewModelScope
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MyRidesViewModel(
    private val shotlCalls: ShotlCalls,
    private val errorActivityDirection: Direction
) : BaseViewModel() {

    private val _rides = MutableStateFlow<List<Ride>>(emptyList())
    val rides: StateFlow<List<Ride>> = _rides

    /**
     * Ok replaces the list. Err shows a toast with the server message. NoInternet navigates to the
     * error screen and leaves the last list in place. Calling this again starts another request,
     * and whichever Ok result finishes last wins.
     */
    fun getMyRides() {
        viewModelScope.launch {
            when (val result = shotlCalls.getMyRides()) {
                is MyResultV2.Ok -> _rides.value = result.value
                is MyResultV2.Err -> _showSystemError.setValueAndNull(SystemErrors.Toast(result.error.error?.message))
                is MyResultV2.NoInternet -> goTo(errorActivityDirection)
            }
        }
    }
}
