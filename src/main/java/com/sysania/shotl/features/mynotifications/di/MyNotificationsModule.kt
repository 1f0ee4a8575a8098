/*
 * Koin module that builds MyNotificationsViewModel from the API calls resolved by get() and a
 * Direction to ErrorActivity, which the view model follows when a call finds no internet.
 */
package com.sysania.shotl.features.mynotifications.di

import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.mynotifications.ui.MyNotificationsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val myNotificationsModule = module {
    viewModel { MyNotificationsViewModel(get(), Direction(ErrorActivity())) }
}
