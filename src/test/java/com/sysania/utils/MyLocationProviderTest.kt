package com.sysania.utils

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyLocationProviderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun reportsNoProviderFixesAndPoorAccuracy() {
        val a = Robolectric.buildActivity(Activity::class.java).get()
        shadowOf(a.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = shadowOf(a.getSystemService(LocationManager::class.java))
        val calls = mutableListOf<String>()
        val p = MyLocationProvider(a, a, object : MyLocationProvider.LocationCallback {
            override fun handleNewLocation(location: Location?) { calls += "${location?.accuracy}" }
            override fun lowSignalGPS() { calls += "low" }
            override fun noSignalGPS() { calls += "none" }
        })
        lm.setProviderEnabled(GPS_PROVIDER, false)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        p.connect()
        assertEquals(listOf("none"), calls)

        lm.setProviderEnabled(GPS_PROVIDER, true)
        p.connect()
        var t = 0L
        fun fix(accuracy: Float) {
            t += 10_000_000_000 // ns, past the interval
            lm.simulateLocation(Location(GPS_PROVIDER).apply { this.accuracy = accuracy; elapsedRealtimeNanos = t })
            shadowOf(Looper.getMainLooper()).idle()
        }
        fix(10f)
        fix(500f)
        p.disconnect()
        fix(20f)
        assertEquals(listOf("none", "10.0", "500.0", "low"), calls)
    }
}
