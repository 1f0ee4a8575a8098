package com.sysania.shotl.databinding

import android.view.View
import android.widget.TextView
import com.sysania.shotl.R

/**
 * Binding of layout_no_connectivity, written by hand as the build has no data binding compiler.
 */
class LayoutNoConnectivityBinding private constructor(val root: View) {
    val txtNoSignal: TextView = root.findViewById(R.id.txt_no_signal)

    companion object {
        fun bind(root: View) = LayoutNoConnectivityBinding(root)
    }
}
