package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sysania.shotl.R

/**
 * Binding of activity_map_service, written by hand as the build has no data binding compiler.
 */
class ActivityMapServiceBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val recyclerMenu: RecyclerView = root.findViewById(R.id.recycler_menu)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMapServiceBinding(inflater.inflate(R.layout.activity_map_service, null, false))
    }
}
