/*
 * Feeds fixes through Robolectric's shadow LocationManager into a connected MyLocationProvider and
 * records each callback as text. It checks three things: fixes pass on with their accuracy, a poor
 * fix also raises the low-signal callback, and nothing arrives after disconnect.
 */
package com.sysania.utils

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import com.sysania.shotl.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MyLocationProviderTest : AppTest() {

    @Test
    fun reportsFixesAndPoorAccuracyTillDisconnected() {
        val a = Robolectric.buildActivity(Activity::class.java).get()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = shadowOf(a.getSystemService(LocationManager::class.java))
        val calls = mutableListOf<String>()
        val p = MyLocationProvider(a, a, object : MyLocationProvider.LocationCallback {
            override fun handleNewLocation(location: Location?) { calls += "${location?.accuracy}" }
            override fun lowSignalGPS() { calls += "low" }
            override fun noSignalGPS() { calls += "none" }
        })
        p.connect()
        var t = 0L
        fun fix(accuracy: Float) {
            t += 10_000_000_000 // ns, past the interval
            lm.simulateLocation(Location(GPS_PROVIDER).apply { this.accuracy = accuracy; elapsedRealtimeNanos = t })
            idle()
        }
        fix(10f)
        fix(500f)
        p.disconnect()
        fix(20f)
        // The 500 m fix is reported and then followed by the low-signal call; the 20 m fix sent
        // after disconnect leaves no entry.
        assertEquals(listOf("10.0", "500.0", "low"), calls)
    }
}
