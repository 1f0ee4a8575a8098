/*
 * Rides history screen. An adapter over the view model's rides is redrawn on every emission, and
 * errors appear as toasts. Navigation events go through processNavigation. The rides request is
 * made once the error collector subscribes.
 */
package com.sysania.shotl.features.myrides.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.common.ui.setBackToolbar
import com.sysania.shotl.databinding.ActivityMyRidesBinding
import kotlinx.coroutines.flow.onSubscription
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyRidesActivity : BaseActivityV2() {
    private val viewModel: MyRidesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMyRidesBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setBackToolbar(binding.toolbar)
        // The adapter hands the view model to each row holder it creates.
        val adapter = MyRidesAdapter(viewModel)
        binding.rvMyRides.adapter = adapter
        lifecycleScope.launchWhenStarted {
            viewModel.rides.collect { adapter.setRides(it) }
        }
        lifecycleScope.launchWhenStarted {
            // Loading inside onSubscription starts the request only after errors are being
            // collected, so an Err toast is not lost. The list stays empty until the request
            // succeeds.
            viewModel.showSystemError.onSubscription { viewModel.getMyRides() }
                .collect { if (it is SystemErrors.Toast) showToast(it.msg) }
        }
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigation.collect { processNavigation(it) }
        }
    }

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, MyRidesActivity::class.java)
    }
}
