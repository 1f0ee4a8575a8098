/*
 * Registers ShotlCalls and the CloudUserDataSourceV2 implementation as singletons, and
 * LocalUserDataSource in a separate module. ShotlCalls resolves LocalUserDataSource, so both
 * modules must be loaded together.
 */
package com.sysania.data.datamanager.api.shotl.v3.di

import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2Impl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val apiModule = module {
    single { ShotlCalls(get()) }
    single<CloudUserDataSourceV2> { CloudUserDataSourceV2Impl(get()) }
}

val localUserModule = module {
    single { LocalUserDataSource(androidContext()) }
}
