package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.sysania.shotl.R

/**
 * Binding of activity_signup, written by hand as the build has no data binding compiler.
 */
class ActivitySignupBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySignupBinding(inflater.inflate(R.layout.activity_signup, null, false))
    }
}
