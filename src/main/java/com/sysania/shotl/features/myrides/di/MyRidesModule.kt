/*
 * Koin module building MyRidesViewModel from the resolved ShotlCalls and a Direction to
 * ErrorActivity, used when there is no internet.
 */
package com.sysania.shotl.features.myrides.di

import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.myrides.ui.MyRidesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val myRidesModule = module {
    viewModel { MyRidesViewModel(get(), Direction(ErrorActivity())) }
}
