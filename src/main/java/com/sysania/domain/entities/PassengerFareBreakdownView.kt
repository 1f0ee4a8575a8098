/*
 * Maps breakdown items to rows such as "2 x adult", whose amount is the count times the unit
 * price.
 */
package com.sysania.domain.entities

import com.sysania.utils.orZero

data class PassengerFareBreakdownView(val description: String, val amount: Float)

fun List<PaymentsRideProperties.BreakdownItem>.toView(): List<PassengerFareBreakdownView> = map {
    PassengerFareBreakdownView("${it.count} x ${it.passengerType.orEmpty()}", it.count * it.unitPrice.orZero())
}
