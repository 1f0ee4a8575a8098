/*
 * Exercises the map screen in three ways: its navigation menu, how it asks for the fine-location
 * permission, and how it reacts when every location provider is off. Menu rows are clicked in
 * turn, and each click's started activity is paired with that row's title. Location fixes are fed
 * through Robolectric's shadow LocationManager, and the shared Singleton is then read to see
 * whether a fix was recorded.
 */
package com.sysania.shotl.features.mapservice.ui

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.MenuItemNav
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.AppTest
import com.sysania.shotl.R
import com.sysania.shotl.features.changepassword.ui.ChangePasswordActivity
import com.sysania.shotl.features.favorites.ui.MyFavoritesActivity
import com.sysania.shotl.features.mynotifications.ui.NotificationsActivity
import com.sysania.shotl.features.myrides.ui.MyRidesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MapServiceActivityTest : AppTest() {

    @Test
    fun menuListsItsEntriesAndEachTapOpensItsScreen() {
        val activity = start<MapServiceActivity>()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_menu)
        // Rows are clicked in adapter order, and nextStartedActivity removes each intent it
        // returns, so each title pairs with the screen its own click opened.
        val opened = (0 until list.adapter!!.itemCount).map {
            val row = list.holderAt(it).itemView
            row.performClick()
            row.findViewById<TextView>(R.id.txt_menu_title).text.toString() to
                shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(listOf("My rides" to MyRidesActivity::class.java.name,
            "My favourites" to MyFavoritesActivity::class.java.name,
            "Notifications" to NotificationsActivity::class.java.name,
            "Change password" to ChangePasswordActivity::class.java.name), opened)
        // a second list replaces the rows shown
        (list.adapter as NavigatorViewMenuAdapter).setItems(listOf(MenuItemNav(R.string.nav_my_rides, R.drawable.redo)))
        // After setItems the list must hold a single row, so none of the four earlier rows may
        // remain next to the new one.
        list.holderAt(0)
        assertEquals(1, list.childCount)
    }

    @Test
    fun withoutPermissionItIsRequestedAndNoFixIsRecorded() {
        val activity = start<MapServiceActivity>()
        assertEquals(listOf(ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // A fix delivered while the permission is still not granted must not reach the Singleton.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(GPS_PROVIDER))
        idle()
        assertNull(Singleton.getInstance().currentLocation)
    }

    @Test
    fun locationOffShowsGpsDialogAndAFixReachesSingleton() {
        // The permission is granted before setup, so no request is expected. With both GPS and
        // network off, the screen must instead show the enable-location dialog.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(GPS_PROVIDER, false)
        locations.setProviderEnabled(NETWORK_PROVIDER, false)
        // setup() runs create, start, resume and visible, so the dialog and any permission request
        // already exist when the asserts run.
        val controller = Robolectric.buildActivity(MapServiceActivity::class.java).setup()
        assertNull(shadowOf(controller.get()).lastRequestedPermission)
        val gps = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.enable_location_services), gps.findViewById<TextView>(android.R.id.message)!!.text.toString())
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(controller.get()).nextStartedActivity.action)

        locations.setProviderEnabled(GPS_PROVIDER, true)
        // Pausing and resuming after GPS is enabled lets the screen check the providers again. The
        // fix at 41.47, 2.08 must then arrive as an equal ShotlLocation, which is polled with
        // waitFor rather than asserted once.
        controller.pause().resume()
        locations.simulateLocation(Location(GPS_PROVIDER).apply { latitude = 41.47; longitude = 2.08 })
        waitFor { Singleton.getInstance().currentLocation == ShotlLocation(41.47, 2.08) }
    }
}
