/*
 * Koin module for scheduling rides; it declares nothing, so loading it adds no definitions.
 */
package com.sysania.shotl.features.scheduleride.common.di

import org.koin.dsl.module

val scheduleRideModule = module { }
