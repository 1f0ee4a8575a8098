/*
 * Declares a Koin module that registers no definitions yet.
 */
package com.sysania.shotl.features.tappayprovider.di

import org.koin.dsl.module

val tapPaymentProviderModule = module { }
