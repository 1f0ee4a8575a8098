/*
 * An empty Koin module for password changes; it registers no definitions.
 */
package com.sysania.shotl.features.changepassword.di

import org.koin.dsl.module

val changePasswordModule = module { }
