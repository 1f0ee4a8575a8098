/*
 * Stand-in for Google Maps' MarkerOptions, Marker, BitmapDescriptorFactory and BitmapDescriptor
 * (Google Maps can't run here without Play services): nothing is drawn.
 */
package com.google.android.gms.maps.model

import androidx.annotation.DrawableRes

class MarkerOptions {
    internal var position: LatLng? = null

    fun position(latLng: LatLng) = apply { position = latLng }

    fun icon(icon: BitmapDescriptor?) = this

    fun anchor(u: Float, v: Float) = this
}

class Marker internal constructor(val position: LatLng?)

object BitmapDescriptorFactory {
    fun fromResource(@DrawableRes resourceId: Int) = BitmapDescriptor(resourceId)
}

class BitmapDescriptor internal constructor(val resourceId: Int)
