/*
 * An empty Koin module for contact; it registers no definitions.
 */
package com.sysania.shotl.features.contact.di

import org.koin.dsl.module

val contactModule = module { }
