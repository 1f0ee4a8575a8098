/*
 * Stand-in for Google Maps' GoogleMap, UiSettings and Projection (Google Maps can't run here without
 * Play services): a camera (target, zoom) over the map view, with no tiles drawn.
 */
package com.google.android.gms.maps

import android.graphics.Point
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(private val view: View) {
    val uiSettings = UiSettings()
    private var target = LatLng(0.0, 0.0)
    private var zoom = 0f
    private var onCameraMoveStarted: OnCameraMoveStartedListener? = null
    private var onCameraIdle: OnCameraIdleListener? = null

    val projection: Projection
        get() = Projection(target, zoom, view.width / 2, view.height / 2)

    fun setMapStyle(style: MapStyleOptions?) = true

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        onCameraMoveStarted = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        onCameraIdle = listener
    }

    fun addMarker(options: MarkerOptions) = Marker()

    /** Moves at once: move-started, then the callback's onFinish, then idle. */
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        onCameraMoveStarted?.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        target = update.target
        zoom = update.zoom
        callback?.onFinish()
        onCameraIdle?.onCameraIdle()
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_DEVELOPER_ANIMATION = 3
        }
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }
}

class UiSettings {
    var isRotateGesturesEnabled = true
}

/**
 * The camera target sits at the view centre; a pixel spans 360 / (256 * 2^zoom) degrees both ways
 * (plain math, no Mercator projection).
 */
class Projection internal constructor(
    private val target: LatLng,
    private val zoom: Float,
    private val centreX: Int,
    private val centreY: Int
) {
    fun fromScreenLocation(point: Point): LatLng {
        val degreesPerPixel = 360.0 / (256.0 * Math.pow(2.0, zoom.toDouble()))
        return LatLng(
            target.latitude - (point.y - centreY) * degreesPerPixel,
            target.longitude + (point.x - centreX) * degreesPerPixel
        )
    }
}
