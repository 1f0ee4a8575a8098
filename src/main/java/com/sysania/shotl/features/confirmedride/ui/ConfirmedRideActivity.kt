package com.sysania.shotl.features.confirmedride.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * Confirmed ride screen; shows the ride's code.
 */
class ConfirmedRideActivity : BaseActivityV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        val currentRide = intent.getSerializableExtra(CURRENT_RIDE) as Ride
        binding.text.text = currentRide.code
    }

    companion object {
        private const val CURRENT_RIDE = "CURRENT_RIDE"

        fun getCallingIntent(context: Context, currentRide: Ride): Intent =
            Intent(context, ConfirmedRideActivity::class.java)
                .putExtra(CURRENT_RIDE, currentRide)
    }
}
