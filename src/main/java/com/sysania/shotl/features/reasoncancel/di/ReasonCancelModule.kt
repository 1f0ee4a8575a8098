/*
 * Koin module for cancel reasons; it declares nothing, so loading it adds no definitions.
 */
package com.sysania.shotl.features.reasoncancel.di

import org.koin.dsl.module

val reasonCancelModule = module { }
