package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.sysania.shotl.R

/**
 * Binding of activity_map_favorite, written by hand as the build has no data binding compiler.
 */
class ActivityMapFavoriteBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val btnAccept: Button = root.findViewById(R.id.btn_accept)
    val pinView: ImageView = root.findViewById(R.id.pin_view)
    val progressBarLoading: ProgressBar = root.findViewById(R.id.progress_bar_loading)
    val txtAddress: TextView = root.findViewById(R.id.txt_address)
    val centerView: View = root.findViewById(R.id.center_view)
    val layoutAlertNoConnectivity: View = root.findViewById(R.id.layout_alert_no_connectivity)
    val includedLayoutConnectivity =
        LayoutNoConnectivityBinding.bind(root.findViewById(R.id.included_layout_connectivity))

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMapFavoriteBinding(inflater.inflate(R.layout.activity_map_favorite, null, false))
    }
}
