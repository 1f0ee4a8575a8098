package com.sysania.shotl.features.scheduleride.common.di

import org.koin.dsl.module

/**
 * Nothing of this feature is resolved through Koin in this project.
 */
val scheduleRideModule = module { }
