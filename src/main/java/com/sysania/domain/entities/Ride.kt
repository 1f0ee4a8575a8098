/*
 * A passenger ride as the rides list returns it, with its type, status, timing, area and payment
 * details. It and its nested types are Serializable, so a Ride can be passed whole between
 * screens.
 */
package com.sysania.domain.entities

import java.io.Serializable

/**
 * A ride of the passenger. Times are epoch milliseconds, duration is in minutes.
 */
data class Ride(
    val id: String? = null,
    val code: String? = null,
    val passengers: Int = 0,
    val wheelchair: Boolean = false,
    val tab: TAB? = null,
    val type: TYPE? = null,
    val status: STATUS? = null,
    val expectedPickupTime: Long? = null,
    val effectivePickupTime: Long? = null,
    val duration: Int? = null,
    val area: Area? = null,
    val paymentsRideProperties: PaymentsRideProperties? = null
) : Serializable {
    data class Area(val name: String? = null, val timezone: String? = null) : Serializable

    enum class TAB { CURRENT, HISTORY }

    enum class TYPE { RIDE_NOW, SCHEDULE_RIDE, REPETITIVE_RIDE, FORCED_RIDE }

    /**
     * Three of the statuses are cancellations, told apart by who or what cancelled the ride.
     */
    enum class STATUS {
        WAITING_VEHICLE, VEHICLE_LAUNCHED, PASSENGER_LAUNCHED, SCHEDULED, ON_BOARD, FINISHED,
        CANCELLED_BY_PASSENGER, CANCELLED_BY_SYSTEM, CANCELLED_BY_INCIDENCE
    }
}
