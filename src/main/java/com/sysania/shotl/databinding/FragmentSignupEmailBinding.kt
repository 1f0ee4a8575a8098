package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import com.sysania.shotl.R

/**
 * Binding of fragment_signup_email, written by hand as the build has no data binding compiler.
 */
class FragmentSignupEmailBinding private constructor(val root: View) {
    val etEmail: EditText = root.findViewById(R.id.et_email)
    val btnSendDetail: Button = root.findViewById(R.id.btn_send_detail)
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSignupEmailBinding(inflater.inflate(R.layout.fragment_signup_email, parent, attachToParent))
    }
}
