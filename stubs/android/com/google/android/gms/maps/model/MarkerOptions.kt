/*
 * Stand-in for Google Maps' MarkerOptions, Marker, BitmapDescriptorFactory and BitmapDescriptor
 * (Google Maps can't run here without Play services): nothing is drawn.
 */
package com.google.android.gms.maps.model

import androidx.annotation.DrawableRes

class MarkerOptions {
    fun position(latLng: LatLng) = this

    fun icon(icon: BitmapDescriptor?) = this

    fun anchor(u: Float, v: Float) = this
}

class Marker internal constructor()

object BitmapDescriptorFactory {
    fun fromResource(@DrawableRes resourceId: Int) = BitmapDescriptor()
}

class BitmapDescriptor internal constructor()
