package com.sysania.shotl.common.navigation

/**
 * A screen to open; only the class of the activity is used.
 */
class Direction(val activity: DirectionsActivity)
