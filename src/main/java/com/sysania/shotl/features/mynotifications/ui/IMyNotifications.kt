/*
 * Callbacks the notifications adapter receives; MyNotificationsActivity supplies them, and
 * goToMyRides comes through inheritance.
 */
package com.sysania.shotl.features.mynotifications.ui

interface IMyNotifications {
    fun markNotification(id: String)
    fun goToLink(url: String)
    fun goToMyRides()
}
