/*
 * Registers LoginViewModel with Koin. The user repository comes from DependencyProviderData, and
 * the second argument is resolved by Koin.
 */
package com.sysania.shotl.features.login.di

import com.sysania.data.injection.DependencyProviderData
import com.sysania.shotl.features.login.ui.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {
    viewModel { LoginViewModel(DependencyProviderData.provideUserRepository(), get()) }
}
