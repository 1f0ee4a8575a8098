package com.sysania.shotl.features.profile.di

import org.koin.dsl.module

/**
 * Nothing of this feature is resolved through Koin in this project.
 */
val profileModule = module { }
