/*
 * Koin module for payments; it declares nothing, so loading it adds no definitions.
 */
package com.sysania.shotl.features.payments.di

import org.koin.dsl.module

val paymentsModule = module { }
