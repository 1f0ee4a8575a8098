/*
 * Declares a Koin module with no definitions registered in it.
 */
package com.sysania.utils.permissions

import org.koin.dsl.module

val permissionModule = module { }
