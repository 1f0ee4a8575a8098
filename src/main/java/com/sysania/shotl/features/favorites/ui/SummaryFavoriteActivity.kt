package com.sysania.shotl.features.favorites.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * Summary of a favourite place before saving it; shows the place's address.
 */
class SummaryFavoriteActivity : BaseActivityV2() {
    private var favoritePlace: Place? = null
    private var currentLocation: ShotlLocation? = null
    private var from: String? = null
    private var initFlow: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        favoritePlace = intent.getSerializableExtra(FAVORITE_PLACE) as Place?
        currentLocation = intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation?
        from = intent.getStringExtra(FROM)
        initFlow = intent.getStringExtra(INIT_FLOW)
        binding.text.text = favoritePlace?.shotlLocation?.address
    }

    companion object {
        private const val FAVORITE_PLACE = "FAVORITE_PLACE"
        private const val CURRENT_LOCATION = "CURRENT_LOCATION"
        private const val FROM = "FROM"
        private const val INIT_FLOW = "INIT_FLOW"

        fun getCallingIntent(
            context: Context,
            favoritePlace: Place?,
            currentLocation: ShotlLocation?,
            from: String,
            initFlow: String
        ): Intent =
            Intent(context, SummaryFavoriteActivity::class.java)
                .putExtra(FAVORITE_PLACE, favoritePlace)
                .putExtra(CURRENT_LOCATION, currentLocation)
                .putExtra(FROM, from)
                .putExtra(INIT_FLOW, initFlow)
    }
}
