package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.sysania.shotl.R
import com.sysania.shotl.features.signup.ui.SignupViewModel
import com.sysania.utils.hide
import com.sysania.utils.show

/**
 * Binding of fragment_multi_signup, written by hand as the build has no data binding compiler.
 */
class FragmentMultiSignupBinding private constructor(val root: View) {
    val etIdNumber: EditText = root.findViewById(R.id.et_id_number)
    val chWheelchair: CheckBox = root.findViewById(R.id.ch_wheelchair)
    val txtDateBirth: TextView = root.findViewById(R.id.txt_date_birth)
    val btnSendDetail: Button = root.findViewById(R.id.btn_send_detail)
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    var lifecycleOwner: LifecycleOwner? = null

    /** Shows only the fields the service asks; set lifecycleOwner first. */
    var viewModel: SignupViewModel? = null
        set(value) {
            field = value
            value?.visibilityIdNumber?.observe(lifecycleOwner!!) { showIf(etIdNumber, it) }
            value?.visibilityWheelchair?.observe(lifecycleOwner!!) { showIf(chWheelchair, it) }
            value?.visibilityDateBirth?.observe(lifecycleOwner!!) { showIf(txtDateBirth, it) }
        }

    private fun showIf(view: View, visible: Boolean) = if (visible) view.show() else view.hide()

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMultiSignupBinding(inflater.inflate(R.layout.fragment_multi_signup, parent, attachToParent))
    }
}
