/*
 * Stand-in for Google Maps' CameraUpdateFactory and CameraUpdate (Google Maps can't run here without
 * Play services).
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)
