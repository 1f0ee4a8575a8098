package com.sysania.utils

import android.location.Address

/**
 * Receives the result of a ReverseGeocodeLookupTask.
 */
interface OnAddressCalculated {
    fun onAddressCalculated(address: Address?)
}
