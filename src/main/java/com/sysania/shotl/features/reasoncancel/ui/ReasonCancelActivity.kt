package com.sysania.shotl.features.reasoncancel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * Screen asking why a ride is cancelled; shows the ride id.
 */
class ReasonCancelActivity : BaseActivityV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        binding.text.text = intent.getStringExtra(RIDE_ID)
    }

    companion object {
        private const val RIDE_ID = "RIDE_ID"

        fun getCallingIntent(context: Context, rideId: String): Intent =
            Intent(context, ReasonCancelActivity::class.java)
                .putExtra(RIDE_ID, rideId)
    }
}
