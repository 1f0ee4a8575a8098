/*
 * Hand-written bindings for the launch and login screens. Each one inflates its layout without a
 * parent and finds its views once, when it is constructed. The launch binding also links a
 * LaunchViewModel, so the subtitle follows the model's visibilitySubtitle.
 */
package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import com.sysania.shotl.R
import com.sysania.shotl.features.launch.ui.LaunchViewModel

/**
 * Launch screen views: phone entry with a country code, the send button, the legal text, and
 * buttons that choose an API environment, with an IP field for the local one.
 */
class ActivityLaunchBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val txtSubtitle: TextView = root.findViewById(R.id.txt_subtitle)
    val editCountryCode: EditText = root.findViewById(R.id.edit_country_code)
    val editPhoneNumber: EditText = root.findViewById(R.id.edit_phone_number)
    val btnSend: Button = root.findViewById(R.id.btn_send)
    val txtLegalDocuments: TextView = root.findViewById(R.id.txt_legal_documents)
    val txtEnvironment: TextView = root.findViewById(R.id.txt_environment)
    val btnEnvDefault: Button = root.findViewById(R.id.btn_env_default)
    val btnEnvStaging: Button = root.findViewById(R.id.btn_env_staging)
    val btnEnvPro: Button = root.findViewById(R.id.btn_env_pro)
    val btnEnvSandbox: Button = root.findViewById(R.id.btn_env_sandbox)
    val editLocalIp: EditText = root.findViewById(R.id.edit_local_ip)
    val btnEnvLocal: Button = root.findViewById(R.id.btn_env_local)
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    /**
     * The owner passed to observe when viewModel is assigned; it is read only at that moment.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /** Binds the subtitle's visibility to visibilitySubtitle; set lifecycleOwner first. */
    var viewModel: LaunchViewModel? = null
        set(value) {
            field = value
            // Every non-null assignment registers one more observer. Earlier observers are not
            // removed, and assigning null adds none.
            value?.visibilitySubtitle?.observe(lifecycleOwner!!) {
                // true shows the subtitle; false removes it from the layout entirely, since it is
                // GONE rather than INVISIBLE.
                txtSubtitle.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityLaunchBinding(inflater.inflate(R.layout.activity_launch, null, false))
    }
}

/**
 * Login screen views: the password field and the login button.
 */
class ActivityLoginBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val editPassword: EditText = root.findViewById(R.id.edit_password)
    val btnLogin: Button = root.findViewById(R.id.btn_login)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false))
    }
}
