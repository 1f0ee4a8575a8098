package com.sysania.shotl.features.mapservice.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.MenuItemNav
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityMapServiceBinding

class MapServiceActivity : BaseActivityV2() {
    private lateinit var binding: ActivityMapServiceBinding
    private val menuAdapter = NavigatorViewMenuAdapter { onMenuItemSelected(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapServiceBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setToolbar()
        setMenu()
        initMyLocationProvider()
    }

    override fun onResume() {
        super.onResume()
        startLocationUpdates()
    }

    override fun onPause() {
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
