/*
 * Lists the results a tap screen can be in, each with an optional Int message.
 */
package com.sysania.shotl.features.tappayprovider.domain

sealed class ScreenTapState {
    class Success(val message: Int?): ScreenTapState()
    class Error(val message: Int?): ScreenTapState()
    class CloseResult(val message: Int?): ScreenTapState()
    /**
     * None is the only case without a message.
     */
    object None: ScreenTapState()
}
