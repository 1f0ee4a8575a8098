/*
 * Koin module for riding now; it declares nothing, so loading it adds no definitions.
 */
package com.sysania.shotl.features.ridenow.di

import org.koin.dsl.module

val rideNowModule = module { }
