package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.sysania.shotl.R
import com.sysania.shotl.features.signup.ui.SignupViewModel

/**
 * Binding of smscode_signup_fragment, written by hand as the build has no data binding compiler.
 */
class SmscodeSignupFragmentBinding private constructor(val root: View) {
    val txtCodeSentTo: TextView = root.findViewById(R.id.txt_code_sent_to)
    val etInputCode1: EditText = root.findViewById(R.id.et_input_code1)
    val etInputCode2: EditText = root.findViewById(R.id.et_input_code2)
    val etInputCode3: EditText = root.findViewById(R.id.et_input_code3)
    val etInputCode4: EditText = root.findViewById(R.id.et_input_code4)
    val btnSendSmsCode: Button = root.findViewById(R.id.btn_send_sms_code)
    val txtRequestNewCode: TextView = root.findViewById(R.id.txt_request_new_code)
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    var lifecycleOwner: LifecycleOwner? = null

    /** Shows the phone number the code was sent to. */
    var viewModel: SignupViewModel? = null
        set(value) {
            field = value
            txtCodeSentTo.text = value?.let { root.context.getString(R.string.signup_code_sent_to, it.phoneNumber) }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SmscodeSignupFragmentBinding(inflater.inflate(R.layout.smscode_signup_fragment, parent, attachToParent))
    }
}
