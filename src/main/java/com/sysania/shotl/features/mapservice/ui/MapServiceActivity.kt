/*
 * Main map screen. It inflates its layout, sets a toolbar with no title and fills a navigation
 * menu with four fixed entries. Location updates follow the lifecycle: they start in onResume and
 * stop in onPause. Menu taps come back from NavigatorViewMenuAdapter to onMenuItemSelected, which
 * picks the target screen by the item's title string resource. initMyLocationProvider runs in
 * onCreate, before the first onResume, so the provider exists by the time updates start.
 */
package com.sysania.shotl.features.mapservice.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.MenuItemNav
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityMapServiceBinding

class MapServiceActivity : BaseActivityV2() {
    private lateinit var binding: ActivityMapServiceBinding
    /**
     * Created together with the activity; setMenu attaches it to the list and supplies its items.
     */
    private val menuAdapter = NavigatorViewMenuAdapter { onMenuItemSelected(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapServiceBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setToolbar()
        setMenu()
        initMyLocationProvider()
        // Asked once: onResume runs again when the dialog closes and starts the updates
        if (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED
        ) ActivityCompat.requestPermissions(this, arrayOf(ACCESS_FINE_LOCATION), 1600)
    }

    override fun onResume() {
        super.onResume()
        startLocationUpdates()
    }

    override fun onPause() {
        // Updates stop before super.onPause, and in onResume they start after super.onResume, so
        // they run only while the screen is in the foreground.
        stopLocationUpdates()
        super.onPause()
    }

    override fun noSignalGPS() {
        super.noSignalGPS()
        showDialogGPS()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
    }

    private fun setMenu() {
        binding.recyclerMenu.layoutManager = LinearLayoutManager(this)
        binding.recyclerMenu.adapter = menuAdapter
        menuAdapter.setItems(
            listOf(
                MenuItemNav(R.string.nav_my_rides, R.drawable.ic_car_clock_gray),
                MenuItemNav(R.string.nav_my_favorites, R.drawable.pin_pickup),
                MenuItemNav(R.string.nav_notifications, R.drawable.ic_now_salmon),
                MenuItemNav(R.string.nav_change_password, R.drawable.redo)
            )
        )
    }

    /**
     * The title resource id is the key here. A new entry added in setMenu needs its own branch,
     * and a title with no branch does nothing.
     */
    private fun onMenuItemSelected(item: MenuItemNav) {
        when (item.title) {
            R.string.nav_my_rides -> goToMyRides()
            R.string.nav_my_favorites -> goToMyFavorites()
            R.string.nav_notifications -> goToNotifications()
            R.string.nav_change_password -> goToChangePassword()
        }
    }

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, MapServiceActivity::class.java)
    }
}
