/*
 * An empty Koin module for confirmed rides; it registers no definitions.
 */
package com.sysania.shotl.features.confirmedride.di

import org.koin.dsl.module

val confirmedRideModule = module { }
