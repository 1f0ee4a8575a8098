package com.sysania.shotl.features.areas.overlappingareas.di

import org.koin.dsl.module

/**
 * Nothing of this feature is resolved through Koin in this project.
 */
val overlappingAreasModule = module { }
