/*
 * Carries forward routes from the sign-up fragments to SignupActivity as a shared flow.
 */
package com.sysania.shotl.features.signup.ui

import androidx.navigation.NavDirections
import com.sysania.shotl.common.domain.RouteFragments
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SignupNavigator {
    private val _route = MutableSharedFlow<RouteFragments>(extraBufferCapacity = 8)
    val route: SharedFlow<RouteFragments> = _route

    fun goTo(direction: NavDirections) {
        // tryEmit never suspends. If the buffer of 8 is full the route is dropped, and with no
        // collector it is lost.
        _route.tryEmit(RouteFragments.Forward(direction))
    }
}
