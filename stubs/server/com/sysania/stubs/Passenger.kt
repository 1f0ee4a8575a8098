package com.sysania.stubs

import com.sysania.domain.entities.MyNotification
import com.sysania.domain.entities.Ride

/** A passenger account kept by [ShotlStubServer]. */
class Passenger(
    val phone: String,
    var password: String,
    var fullname: String,
    var email: String,
    var session: String?,
    val notifications: MutableList<MyNotification>,
    val rides: List<Ride>,
    var playerId: String?
) {
    var wheelchair = false
    var termsAccepted = false
}
