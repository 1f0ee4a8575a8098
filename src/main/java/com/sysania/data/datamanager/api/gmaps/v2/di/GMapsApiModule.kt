package com.sysania.data.datamanager.api.gmaps.v2.di

import org.koin.dsl.module

/**
 * Nothing of this feature is resolved through Koin in this project.
 */
val gMapsApiModule = module { }
