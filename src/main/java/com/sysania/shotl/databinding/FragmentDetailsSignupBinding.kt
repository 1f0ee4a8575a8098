package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.sysania.shotl.R

/**
 * Binding of fragment_details_signup (the fr_nav_details container), written by hand as the build
 * has no data binding compiler.
 */
class FragmentDetailsSignupBinding private constructor(val root: View) {
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDetailsSignupBinding(inflater.inflate(R.layout.fragment_details_signup, parent, attachToParent))
    }
}
