package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.sysania.shotl.R

/**
 * Binding of activity_simple, written by hand as the build has no data binding compiler.
 */
class ActivitySimpleBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val text: TextView = root.findViewById(R.id.text)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySimpleBinding(inflater.inflate(R.layout.activity_simple, null, false))
    }
}
