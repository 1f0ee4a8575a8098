/*
 * Koin module for the profile; it declares nothing, so loading it adds no definitions.
 */
package com.sysania.shotl.features.profile.di

import org.koin.dsl.module

val profileModule = module { }
