/*
 * An empty Koin module for legal screens; it registers no definitions.
 */
package com.sysania.shotl.features.legal.di

import org.koin.dsl.module

val legalModule = module { }
