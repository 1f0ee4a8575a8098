package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.sysania.shotl.R

/**
 * Binding of activity_login, written by hand as the build has no data binding compiler.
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
