/*
 * Registers the launch screen's view model with Koin. The view model gets the passenger check, one
 * Koin dependency and its navigation targets: error, login, sign-up and terms.
 */
package com.sysania.shotl.features.launch.di

import android.content.Intent
import com.sysania.data.injection.DependencyProviderData
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.launch.domain.CheckPassengerExistUseCase
import com.sysania.shotl.features.launch.ui.LaunchViewModel
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.signup.ui.SignupActivity
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val launchModule = module {
    viewModel {
        // The arguments are positional and must follow LaunchViewModel's constructor order. The
        // user repository comes from DependencyProviderData rather than Koin, and only the second
        // argument is resolved with get().
        LaunchViewModel(
            CheckPassengerExistUseCase(DependencyProviderData.provideUserRepository()),
            get(),
            Direction(ErrorActivity()),
            Intent(androidContext(), LoginActivity::class.java),
            Intent(androidContext(), SignupActivity::class.java),
            Direction(TermsAndConditionsActivity())
        )
    }
}
