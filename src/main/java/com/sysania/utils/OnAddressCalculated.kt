/*
 * Receives the result of a reverse-geocode lookup; null means no address was produced.
 */
package com.sysania.utils

import android.location.Address

interface OnAddressCalculated {
    fun onAddressCalculated(address: Address?)
}
