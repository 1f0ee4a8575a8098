/*
 * Runs each lookup on one thread shared by every task, so lookups queue behind each other. The
 * outcome is posted to the main looper. The flag, not the Future, keeps a late result from the
 * callback, since a running lookup may still finish.
 */
package com.sysania.utils

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Hands the first address (null when none or the lookup fails) to the callback on the main thread,
 * unless cancelled first.
 */
class ReverseGeocodeLookupTask(
    private val context: Context,
    private val latLng: LatLng,
    private val onAddressCalculated: OnAddressCalculated
) {
    /**
     * The flag is checked when the posted block runs, so a result already queued before cancel()
     * is still dropped.
     */
    @Volatile
    private var cancelled = false
    private var future: Future<*>? = null

    fun execute() {
        future = executor.submit {
            val address = try {
                Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
            } catch (e: IOException) {
                null
            }
            Handler(Looper.getMainLooper()).post {
                if (!cancelled) onAddressCalculated.onAddressCalculated(address)
            }
        }
    }

    fun cancel(mayInterrupt: Boolean) {
        cancelled = true
        future?.cancel(mayInterrupt)
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
