/*
 * Streams location fixes to a callback from whichever of the GPS and network providers are
 * enabled. Fixes coarser than 100 metres are also flagged as low signal. connect() checks
 * fine-location permission, then registers one shared listener with each enabled provider.
 * disconnect() removes that listener, which stops both providers in one call. Fixes from the two
 * providers arrive interleaved through the same listener.
 */
package com.sysania.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat

/**
 * Location updates from the GPS and network providers, handed to the callback. Nothing is
 * requested until connect(), and only when the location permission is granted.
 */
class MyLocationProvider(
    context: Context,
    private val activity: Activity,
    private val callback: LocationCallback
) {
    interface LocationCallback {
        fun handleNewLocation(location: Location?)
        fun lowSignalGPS()
        fun noSignalGPS()
    }

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            callback.handleNewLocation(location)
            // The fix is always delivered first. A 150 m accuracy radius is handed on and then
            // reported as low signal; exactly 100 m is not.
            if (location.accuracy > LOW_ACCURACY_METERS) callback.lowSignalGPS()
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    /** With no provider enabled, noSignalGPS() is called and nothing is requested. */
    @SuppressLint("MissingPermission")
    fun connect() {
        // Without the permission this returns silently: nothing is requested and no callback runs,
        // not even noSignalGPS.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
        if (providers.isEmpty()) callback.noSignalGPS()
        providers.forEach {
            // A minimum distance of 0 means updates come on the 5-second interval whether or not
            // the device moves.
            locationManager.requestLocationUpdates(it, INTERVAL_MS, 0f, listener)
        }
    }

    fun disconnect() {
        // One call covers both providers because they were registered with the same listener.
        locationManager.removeUpdates(listener)
    }

    companion object {
        private const val INTERVAL_MS = 5000L
        private const val LOW_ACCURACY_METERS = 100f
    }
}
