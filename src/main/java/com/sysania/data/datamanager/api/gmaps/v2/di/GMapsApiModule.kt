/*
 * Declares an empty Koin module; loading it registers no definitions.
 */
package com.sysania.data.datamanager.api.gmaps.v2.di

import org.koin.dsl.module

val gMapsApiModule = module { }
