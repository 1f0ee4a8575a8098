/*
 * An empty Koin module for overlapping areas; it registers no definitions.
 */
package com.sysania.shotl.features.areas.overlappingareas.di

import org.koin.dsl.module

val overlappingAreasModule = module { }
