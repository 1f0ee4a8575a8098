/*
 * Stand-in for Google Maps' MapStyleOptions (Google Maps can't run here without Play services): the
 * style JSON, read from a raw resource.
 */
package com.google.android.gms.maps.model

import android.content.Context
import androidx.annotation.RawRes

class MapStyleOptions(val json: String) {
    companion object {
        fun loadRawResourceStyle(context: Context, @RawRes resourceId: Int) = MapStyleOptions(
            context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
        )
    }
}
