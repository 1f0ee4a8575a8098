/*
 * An empty Koin module for fares; it registers no definitions.
 */
package com.sysania.shotl.features.fares.di

import org.koin.dsl.module

val faresModule = module { }
