/*
 * Koin module for the map service feature; it declares no definitions, so loading it adds nothing.
 */
package com.sysania.shotl.features.mapservice.di

import org.koin.dsl.module

val mapServiceModule = module { }
