/*
 * Describes a ride's payment: the total price with its currency, the payment status, and a
 * breakdown by origin and destination zone into items of passenger type, count and unit price.
 * Every nested type is Serializable, so the whole value can travel inside a serialized Ride.
 */
package com.sysania.domain.entities

import java.io.Serializable

data class PaymentsRideProperties(
    val totalPrice: TotalPrice? = null,
    val paymentStatus: STATUS? = null,
    val breakDown: BreakDown? = null
) : Serializable {
    data class TotalPrice(val amount: Float? = null, val currency: String? = null) : Serializable

    data class BreakDown(
        val originZone: String? = null,
        val destinationZone: String? = null,
        val breakdownItems: List<BreakdownItem>? = null
    ) : Serializable

    data class BreakdownItem(
        val passengerType: String? = null,
        val count: Int = 0,
        val unitPrice: Float? = null
    ) : Serializable

    enum class STATUS { PAID, PENDING, REQUIRE_ACTION, UNPAID, DELETED }
}
