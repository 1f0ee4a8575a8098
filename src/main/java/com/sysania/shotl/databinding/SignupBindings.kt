/*
 * View holders for the sign-up flow: the host activity, the SMS code step, the location and
 * details containers and each detail step. All steps share SignupStepBinding, so each has a send
 * button, a progress bar and a lifecycleOwner. Two bindings react to a SignupViewModel when it is
 * assigned. The code step writes the phone number into its text. The multi-field step observes
 * three visibility LiveData values, which needs lifecycleOwner set before the view model.
 */
package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import com.sysania.shotl.R
import com.sysania.shotl.features.signup.ui.SignupViewModel
import com.sysania.utils.hide
import com.sysania.utils.show

/**
 * The sign-up host activity's binding; it resolves only the toolbar.
 */
class ActivitySignupBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySignupBinding(inflater.inflate(R.layout.activity_signup, null, false))
    }
}

/**
 * Binding for the SMS code step, with four separate code inputs, a submit button, a resend link
 * and an embedded progress bar.
 */
class SmscodeSignupFragmentBinding private constructor(val root: View) {
    val txtCodeSentTo: TextView = root.findViewById(R.id.txt_code_sent_to)
    val etInputCode1: EditText = root.findViewById(R.id.et_input_code1)
    val etInputCode2: EditText = root.findViewById(R.id.et_input_code2)
    val etInputCode3: EditText = root.findViewById(R.id.et_input_code3)
    val etInputCode4: EditText = root.findViewById(R.id.et_input_code4)
    val btnSendSmsCode: Button = root.findViewById(R.id.btn_send_sms_code)
    val txtRequestNewCode: TextView = root.findViewById(R.id.txt_request_new_code)
    /**
     * Binds the included progress bar layout through its own binding class, so the spinner is
     * reached as includedProgressBar.progressBar.
     */
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    var lifecycleOwner: LifecycleOwner? = null

    /** Shows the phone number the code was sent to. */
    var viewModel: SignupViewModel? = null
        set(value) {
            // The view model is stored first, and the text is then filled from its phoneNumber.
            field = value
            // The number is read once, at assignment, and inserted into the signup_code_sent_to
            // string. A later change to phoneNumber does not update the text, and a null view
            // model clears it.
            txtCodeSentTo.text = value?.let { root.context.getString(R.string.signup_code_sent_to, it.phoneNumber) }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SmscodeSignupFragmentBinding(inflater.inflate(R.layout.smscode_signup_fragment, parent, attachToParent))
    }
}

class FragmentLocationSignupBinding private constructor(val root: View) {
    /**
     * The location step has a single continue button and no other bound views.
     */
    val btnContinue: Button = root.findViewById(R.id.btn_continue)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentLocationSignupBinding(inflater.inflate(R.layout.fragment_location_signup, parent, attachToParent))
    }
}

/** The fr_nav_details container the detail steps are shown in. */
class FragmentDetailsSignupBinding private constructor(val root: View) {
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDetailsSignupBinding(inflater.inflate(R.layout.fragment_details_signup, parent, attachToParent))
    }
}

/** What every detail step's layout has. */
abstract class SignupStepBinding(val root: View) {
    /**
     * The base class constructor runs before each subclass's own property initializers, so these
     * shared lookups happen first. Every step layout must contain both ids.
     */
    val btnSendDetail: Button = root.findViewById(R.id.btn_send_detail)
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    /**
     * FragmentMultiSignupBinding's viewModel setter reads this owner with a non-null assertion.
     */
    var lifecycleOwner: LifecycleOwner? = null
}

/**
 * Username step: the shared button and progress bar plus one input.
 */
class FragmentSignupUsernameBinding private constructor(root: View) : SignupStepBinding(root) {
    val etUsername: EditText = root.findViewById(R.id.et_username)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSignupUsernameBinding(inflater.inflate(R.layout.fragment_signup_username, parent, attachToParent))
    }
}

/**
 * Email step: the shared button and progress bar plus one input.
 */
class FragmentSignupEmailBinding private constructor(root: View) : SignupStepBinding(root) {
    val etEmail: EditText = root.findViewById(R.id.et_email)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSignupEmailBinding(inflater.inflate(R.layout.fragment_signup_email, parent, attachToParent))
    }
}

/**
 * Password step with two inputs, one for the password and one to repeat it.
 */
class FragmentSignupPasswordBinding private constructor(root: View) : SignupStepBinding(root) {
    val etPassword1: EditText = root.findViewById(R.id.et_password1)
    val etPassword2: EditText = root.findViewById(R.id.et_password2)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSignupPasswordBinding(inflater.inflate(R.layout.fragment_signup_password, parent, attachToParent))
    }
}

/**
 * Step for the ID number, wheelchair and birth date fields, each shown or hidden by the view
 * model.
 */
class FragmentMultiSignupBinding private constructor(root: View) : SignupStepBinding(root) {
    val etIdNumber: EditText = root.findViewById(R.id.et_id_number)
    val chWheelchair: CheckBox = root.findViewById(R.id.ch_wheelchair)
    val txtDateBirth: TextView = root.findViewById(R.id.txt_date_birth)

    /** Shows only the fields the service asks; set lifecycleOwner first. */
    var viewModel: SignupViewModel? = null
        set(value) {
            field = value
            // Each non-null assignment registers three new observers tied to lifecycleOwner.
            // Assigning null evaluates nothing on the chain, so it needs no owner and removes no
            // earlier observer.
            value?.visibilityIdNumber?.observe(lifecycleOwner!!) { showIf(etIdNumber, it) }
            value?.visibilityWheelchair?.observe(lifecycleOwner!!) { showIf(chWheelchair, it) }
            value?.visibilityDateBirth?.observe(lifecycleOwner!!) { showIf(txtDateBirth, it) }
        }

    /**
     * Maps the observed Boolean onto the show and hide extensions from com.sysania.utils.
     */
    private fun showIf(view: View, visible: Boolean) = if (visible) view.show() else view.hide()

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMultiSignupBinding(inflater.inflate(R.layout.fragment_multi_signup, parent, attachToParent))
    }
}

/**
 * Terms step with two consent boxes, one for the terms and one for the privacy policy.
 */
class FragmentTermsConditionsSignupBinding private constructor(root: View) : SignupStepBinding(root) {
    val chTermsConditions: CheckBox = root.findViewById(R.id.ch_terms_conditions)
    val chPrivacyPolicy: CheckBox = root.findViewById(R.id.ch_privacy_policy)

    var viewModel: SignupViewModel? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentTermsConditionsSignupBinding(inflater.inflate(R.layout.fragment_terms_conditions_signup, parent, attachToParent))
    }
}

/**
 * Same consents as the terms step, plus a third box for age verification.
 */
class FragmentTermsConditionsAgeBinding private constructor(root: View) : SignupStepBinding(root) {
    val chTermsConditions: CheckBox = root.findViewById(R.id.ch_terms_conditions)
    val chPrivacyPolicy: CheckBox = root.findViewById(R.id.ch_privacy_policy)
    val chAgeVerified: CheckBox = root.findViewById(R.id.ch_age_verified)

    var viewModel: SignupViewModel? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentTermsConditionsAgeBinding(inflater.inflate(R.layout.fragment_terms_conditions_age, parent, attachToParent))
    }
}
