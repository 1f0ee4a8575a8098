package com.sysania.shotl.features.addresssearcher.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * Address searcher screen, opened with the current location; shows its address.
 */
class AddressSearcherActivity : BaseActivityV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        val currentLocation = intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation
        binding.text.text = currentLocation.address
    }

    companion object {
        private const val CURRENT_LOCATION = "CURRENT_LOCATION"

        fun getCallingIntent(context: Context, currentLocation: ShotlLocation): Intent =
            Intent(context, AddressSearcherActivity::class.java)
                .putExtra(CURRENT_LOCATION, currentLocation)
    }
}
