package com.sysania.utils.permissions

import org.koin.dsl.module

/**
 * Nothing of this feature is resolved through Koin in this project.
 */
val permissionModule = module { }
