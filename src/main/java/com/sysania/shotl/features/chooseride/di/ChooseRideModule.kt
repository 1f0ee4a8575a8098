/*
 * An empty Koin module for ride choice; it registers no definitions.
 */
package com.sysania.shotl.features.chooseride.di

import org.koin.dsl.module

val chooseRideModule = module { }
