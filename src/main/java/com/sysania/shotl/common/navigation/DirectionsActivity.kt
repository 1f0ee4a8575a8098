/*
 * Empty marker interface for the screens a Direction can point to.
 */
package com.sysania.shotl.common.navigation

interface DirectionsActivity
