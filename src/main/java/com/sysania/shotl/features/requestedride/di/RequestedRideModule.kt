/*
 * Koin module for the requested ride; it declares nothing, so loading it adds no definitions.
 */
package com.sysania.shotl.features.requestedride.di

import org.koin.dsl.module

val requestedRideModule = module { }
