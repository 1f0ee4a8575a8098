package com.sysania.shotl.common.navigation

/**
 * Marks an activity that a view model may name in a Direction.
 */
interface DirectionsActivity
