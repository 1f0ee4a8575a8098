/*
 * Hosts the sign-up navigation graph and turns the navigator's routes into NavController calls:
 * Forward navigates, Back pops the back stack and Exit closes the activity. Both the routes and
 * the base navigation events are collected only while the activity is started.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.sysania.shotl.R
import com.sysania.shotl.common.domain.RouteFragments
import com.sysania.shotl.common.formatPhoneNumber
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySignupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Its fragments (nav_signup) share [viewModel], whose navigator moves between them.
 */
class SignupActivity : BaseActivityV2() {

    private lateinit var binding: ActivitySignupBinding

    /** The phone as the launch screen looks passengers up (its country code is already in it). */
    val viewModel: SignupViewModel by viewModel(parameters = {
        parametersOf(intent.getStringExtra("phoneNumberParam").orEmpty().formatPhoneNumber())
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        title = ""
        // The content view must be set first, because observeRoutes looks up the nav host fragment
        // inside it.
        observeRoutes()
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigation.collect { processNavigation(it) }
        }
    }

    /**
     * The cast throws if nav_host_fragment is missing or is not a NavHostFragment. The collector
     * is launched once per activity instance; routes emitted while the activity is stopped wait in
     * the navigator's buffer.
     */
    private fun observeRoutes() {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        lifecycleScope.launchWhenStarted {
            viewModel.navigator.route.collect { route ->
                when (route) {
                    is RouteFragments.Forward -> navController.navigate(route.direction)
                    RouteFragments.Back -> navController.popBackStack()
                    RouteFragments.Exit -> finish()
                }
            }
        }
    }
}
