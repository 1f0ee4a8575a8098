package com.sysania.shotl.features.tappayprovider.di

import org.koin.dsl.module

/**
 * Nothing of this feature is resolved through Koin in this project.
 */
val tapPaymentProviderModule = module { }
