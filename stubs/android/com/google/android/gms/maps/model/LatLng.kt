/*
 * Stand-in for Google Maps' LatLng (Google Maps can't run here without Play services): a point in
 * degrees.
 */
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
