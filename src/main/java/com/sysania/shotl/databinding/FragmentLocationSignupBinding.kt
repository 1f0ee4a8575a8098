package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.sysania.shotl.R

/**
 * Binding of fragment_location_signup, written by hand as the build has no data binding compiler.
 */
class FragmentLocationSignupBinding private constructor(val root: View) {
    val btnContinue: Button = root.findViewById(R.id.btn_continue)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentLocationSignupBinding(inflater.inflate(R.layout.fragment_location_signup, parent, attachToParent))
    }
}
