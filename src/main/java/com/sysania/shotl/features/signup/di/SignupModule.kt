/*
 * Koin module for sign-up. The view model takes the phone number as a runtime parameter, a
 * repository from DependencyProviderData, a fresh params collector, and an intent to LoginActivity
 * that it opens after a successful sign-up.
 */
package com.sysania.shotl.features.signup.di

import android.content.Intent
import com.sysania.data.injection.DependencyProviderData
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.signup.domain.AddParamToSignupUseCase
import com.sysania.shotl.features.signup.ui.SignupViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val signupModule = module {
    viewModel { (phoneNumber: String) ->
        SignupViewModel(
            phoneNumber,
            DependencyProviderData.provideUserRepository(),
            AddParamToSignupUseCase(),
            Intent(androidContext(), LoginActivity::class.java)
        )
    }
}
