package com.sysania.shotl.features.favorites.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * Add favourite screen, opened with the current location (may be absent) and the flow that started it.
 */
class AddFavoriteActivity : BaseActivityV2() {
    private var currentLocation: ShotlLocation? = null
    private var initFlow: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        currentLocation = intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation?
        initFlow = intent.getStringExtra(INIT_FLOW)
        binding.text.text = currentLocation?.address
    }

    companion object {
        private const val CURRENT_LOCATION = "CURRENT_LOCATION"
        private const val INIT_FLOW = "INIT_FLOW"

        fun getCallingIntent(context: Context, currentLocation: ShotlLocation?, initFlow: String): Intent =
            Intent(context, AddFavoriteActivity::class.java)
                .putExtra(CURRENT_LOCATION, currentLocation)
                .putExtra(INIT_FLOW, initFlow)
    }
}
