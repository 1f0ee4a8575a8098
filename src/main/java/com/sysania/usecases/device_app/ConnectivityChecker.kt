package com.sysania.usecases.device_app

import android.content.Context
import android.net.ConnectivityManager
import com.sysania.domain.entities.SignalType
import com.sysania.utils.ShotlApp

/**
 * Tells the consumer when there is no active network (NO_SIGNAL) or when its estimated downstream
 * bandwidth is below SLOW_KBPS (LOW, e.g. 2G); says nothing otherwise.
 */
class ConnectivityChecker(private val consumer: Consumer) {

    interface Consumer {
        fun showMsgNoConnectivity(signalType: SignalType.Connectivity)
    }

    fun execute() {
        val manager = ShotlApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        when {
            capabilities == null -> consumer.showMsgNoConnectivity(SignalType.Connectivity.NO_SIGNAL)
            // 0 is Android's "unspecified" bandwidth, not a slow one.
            capabilities.linkDownstreamBandwidthKbps in 1 until SLOW_KBPS ->
                consumer.showMsgNoConnectivity(SignalType.Connectivity.LOW)
        }
    }

    companion object {
        private const val SLOW_KBPS = 150
    }
}
