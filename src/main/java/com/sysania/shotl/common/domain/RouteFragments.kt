/*
 * Fragment navigation targets: forward with a NavDirections action, Back, or Exit.
 */
package com.sysania.shotl.common.domain

import androidx.navigation.NavDirections

sealed class RouteFragments {
    open class Forward(val direction: NavDirections) : RouteFragments()
    object Back : RouteFragments()
    object Exit : RouteFragments()
}
