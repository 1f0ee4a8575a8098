package com.sysania.shotl.features.myrides.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.ActivityMyRidesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The passenger's rides, one MyRideHolder row each. The toolbar's back arrow closes it.
 */
class MyRidesActivity : BaseActivityV2() {
    private lateinit var binding: ActivityMyRidesBinding
    private val viewModel: MyRidesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyRidesBinding.inflate(layoutInflater)
        this.view = binding.root
        setContentView(view)
        setToolbar()
        val adapter = MyRidesAdapter(viewModel)
        binding.rvMyRides.adapter = adapter
        lifecycleScope.launchWhenStarted {
            viewModel.rides.collect { adapter.setRides(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { if (it is SystemErrors.Toast) showToast(it.msg) }
        }
        viewModel.getMyRides()
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigation.collect { processNavigation(it) }
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    companion object {
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, MyRidesActivity::class.java)
        }
    }
}
