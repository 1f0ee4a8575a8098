package com.sysania.shotl.features.mynotifications.ui

/**
 * What a row of the notifications list asks of its screen.
 */
interface IMyNotifications {
    fun markNotification(id: String)
    fun goToLink(url: String)
    fun goToMyRides()
}
