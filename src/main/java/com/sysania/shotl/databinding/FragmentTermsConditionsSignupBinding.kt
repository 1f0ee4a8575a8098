package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.lifecycle.LifecycleOwner
import com.sysania.shotl.R
import com.sysania.shotl.features.signup.ui.SignupViewModel

/**
 * Binding of fragment_terms_conditions_signup, written by hand as the build has no data binding compiler.
 */
class FragmentTermsConditionsSignupBinding private constructor(val root: View) {
    val chTermsConditions: CheckBox = root.findViewById(R.id.ch_terms_conditions)
    val chPrivacyPolicy: CheckBox = root.findViewById(R.id.ch_privacy_policy)
    val btnSendDetail: Button = root.findViewById(R.id.btn_send_detail)
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    var lifecycleOwner: LifecycleOwner? = null

    var viewModel: SignupViewModel? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentTermsConditionsSignupBinding(inflater.inflate(R.layout.fragment_terms_conditions_signup, parent, attachToParent))
    }
}
