package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sysania.shotl.R

/**
 * Binding of activity_my_rides, written by hand as the build has no data binding compiler.
 */
class ActivityMyRidesBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val rvMyRides: RecyclerView = root.findViewById(R.id.rv_my_rides)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMyRidesBinding(inflater.inflate(R.layout.activity_my_rides, null, false))
    }
}
