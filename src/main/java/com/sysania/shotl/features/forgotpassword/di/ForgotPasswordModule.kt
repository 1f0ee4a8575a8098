/*
 * An empty Koin module for forgotten passwords; it registers no definitions.
 */
package com.sysania.shotl.features.forgotpassword.di

import org.koin.dsl.module

val forgotPasswordModule = module { }
