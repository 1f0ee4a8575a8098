/*
 * Drives MapFavoriteActivity with a fake Geocoder whose answers and call count are static. This
 * lets the lookup the activity starts on another thread be steered and counted. The first test
 * waits for the centre's address, accepts and checks the Place handed on. It then moves the map to
 * a spot with no address and checks Accept stays off. The second test removes the network, then
 * fakes a slow one, and reads the banner text after each.
 */
package com.sysania.shotl.features.favorites.ui

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.AppTest
import com.sysania.shotl.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The shadow replaces Geocoder for every test in the class, including Geocoders created inside app
 * code.
 */
@Config(shadows = [MapFavoriteActivityTest.FakeGeocoder::class])
class MapFavoriteActivityTest : AppTest() {

    /** ShadowGeocoder answers per instance, and the task makes its own Geocoder. */
    @Implements(Geocoder::class)
    class FakeGeocoder {
        /**
         * Ignores its arguments: every lookup returns the current list and bumps the count.
         */
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = addresses.also { calls++ }

        companion object {
            var addresses = listOf<Address>()
            /**
             * Volatile because the count is bumped on the lookup thread and polled by waitFor on
             * the test thread.
             */
            @Volatile var calls = 0
        }
    }

    private fun launch(location: ShotlLocation?) = Robolectric.buildActivity(
        MapFavoriteActivity::class.java, MapFavoriteActivity.getCallingIntent(app, location, "F")
    ).setup()

    @Test
    fun centreAddressEnablesAcceptTillAMove() {
        FakeGeocoder.addresses = listOf(Address(Locale.US).apply { setAddressLine(0, "Main St 1") })
        FakeGeocoder.calls = 0
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = launch(ShotlLocation(41.38, 2.17)).get()
        val accept = activity.findViewById<View>(R.id.btn_accept)
        // The address comes through another thread and a main-looper post, so the test polls
        // instead of asserting at once.
        waitFor { activity.text(R.id.txt_address) == "Main St 1" }
        assertEquals(true to View.GONE, accept.isEnabled to activity.findViewById<View>(R.id.layout_alert_no_connectivity).visibility)
        accept.performClick()
        val place = shadowOf(activity).nextStartedActivity.getSerializableExtra("FAVORITE_PLACE") as Place
        // The Place carries the geocoded line together with the launch coordinates.
        assertEquals(ShotlLocation("Main St 1", 41.38, 2.17), place.shotlLocation)

        // The new centre has no address: cleared at the move, and Accept stays off.
        FakeGeocoder.addresses = emptyList()
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync {
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(1.0, 1.0), 13f), 1000, null)
        }
        assertEquals("" to false, activity.text(R.id.txt_address) to accept.isEnabled)
        // Two lookups in all, one per centre; the count rises inside the lookup, before its result
        // is posted.
        waitFor { FakeGeocoder.calls == 2 }
        // The sleep gives the lookup thread time to post, and idle() runs that post before Accept
        // is clicked.
        Thread.sleep(100)
        idle()
        accept.performClick()
        assertEquals("" to false, activity.text(R.id.txt_address) to accept.isEnabled)
        // Null shows that clicking with no address started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.onBackPressed()
        // Back opens AddFavoriteActivity explicitly instead of only finishing.
        activity.opened<AddFavoriteActivity>()
    }

    @Test
    fun noAndSlowNetworkShowTheirTexts() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Kept so the network can be restored for the slow-network check.
        val info = manager.activeNetworkInfo
        // Set before launch so the first check runs with no active network.
        shadowOf(manager).setActiveNetworkInfo(null)
        val controller = launch(null)
        assertEquals(app.getString(R.string.no_network_connection), controller.get().text(R.id.txt_no_signal))

        shadowOf(manager).setActiveNetworkInfo(info)
        // 70 kbps falls inside ConnectivityChecker's LOW range of 1 to 149, while 0 would count as
        // unspecified.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).setLinkDownstreamBandwidthKbps(70) })
        // The test relies on resume re-running the check, so the new state shows without
        // relaunching.
        controller.pause().resume()
        assertEquals(app.getString(R.string.slow_network_connection), controller.get().text(R.id.txt_no_signal))
    }
}
