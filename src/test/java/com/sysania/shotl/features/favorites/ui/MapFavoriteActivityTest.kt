package com.sysania.shotl.features.favorites.ui

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.R
import com.sysania.shotl.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapFavoriteActivityTest.FakeGeocoder::class])
class MapFavoriteActivityTest {

    /** ShadowGeocoder answers per instance, and the task makes its own Geocoder. */
    @Implements(Geocoder::class)
    class FakeGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = addresses.also { calls++ }

        companion object {
            var addresses = listOf<Address>()
            @Volatile var calls = 0
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun launch(location: ShotlLocation?) = Robolectric.buildActivity(
        MapFavoriteActivity::class.java, MapFavoriteActivity.getCallingIntent(app, location, "F")
    ).setup()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun centreAddressEnablesAcceptTillAMove() {
        FakeGeocoder.addresses = listOf(Address(Locale.US).apply { setAddressLine(0, "Main St 1") })
        FakeGeocoder.calls = 0
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = launch(ShotlLocation(41.38, 2.17)).get()
        val accept = activity.findViewById<View>(R.id.btn_accept)
        val address = activity.findViewById<TextView>(R.id.txt_address)
        waitFor { address.text.toString() == "Main St 1" }
        val alert = activity.findViewById<View>(R.id.layout_alert_no_connectivity)
        assertEquals(true to View.GONE, accept.isEnabled to alert.visibility)
        accept.performClick()
        val place = shadowOf(activity).nextStartedActivity.getSerializableExtra("FAVORITE_PLACE") as Place
        assertEquals(ShotlLocation("Main St 1", 41.38, 2.17), place.shotlLocation)

        // The new centre has no address: cleared at the move, and Accept stays off.
        FakeGeocoder.addresses = emptyList()
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync {
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(1.0, 1.0), 13f), 1000, null)
        }
        assertEquals("" to false, address.text.toString() to accept.isEnabled)
        waitFor { FakeGeocoder.calls == 2 }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        accept.performClick()
        assertEquals("" to false, address.text.toString() to accept.isEnabled)
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.onBackPressed()
        assertEquals(AddFavoriteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun noAndSlowNetworkShowTheirTexts() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val info = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        val controller = launch(null)
        val text = controller.get().findViewById<TextView>(R.id.txt_no_signal)
        assertEquals(app.getString(R.string.no_network_connection), text.text)

        shadowOf(manager).setActiveNetworkInfo(info)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).setLinkDownstreamBandwidthKbps(70) })
        controller.pause().resume()
        assertEquals(app.getString(R.string.slow_network_connection), text.text)
    }
}
