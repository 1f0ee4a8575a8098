/*
 * An empty Koin module for favorites; it registers no definitions.
 */
package com.sysania.shotl.features.favorites.di

import org.koin.dsl.module

val favoritesModule = module { }
