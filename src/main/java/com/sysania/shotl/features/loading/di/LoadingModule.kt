/*
 * Registers ReloadEnvironmentsUrlUseCase as a Koin single, built once with the application
 * context.
 */
package com.sysania.shotl.features.loading.di

import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val loadingModule = module {
    single { ReloadEnvironmentsUrlUseCase(androidContext()) }
}
