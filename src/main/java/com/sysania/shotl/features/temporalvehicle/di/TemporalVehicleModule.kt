/*
 * Defines an empty Koin module; loading it adds no bindings.
 */
package com.sysania.shotl.features.temporalvehicle.di

import org.koin.dsl.module

val temporalVehicleModule = module { }
