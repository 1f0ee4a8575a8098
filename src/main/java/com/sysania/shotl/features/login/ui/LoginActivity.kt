/*
 * Login screen for a phone number received through the Intent. The login click runs the view
 * model's suspend login in lifecycleScope and turns the result into navigation to main, a toast or
 * the error screen.
 */
package com.sysania.shotl.features.login.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.formatPhoneNumber
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityLoginBinding
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivityV2() {

    private val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        title = ""
        // The phone is read and formatted once in onCreate. A missing extra becomes an empty
        // string before formatting.
        val phone = intent.getStringExtra("phoneNumberParam").orEmpty().formatPhoneNumber()
        binding.btnLogin.setOnClickListener { login(phone, binding.editPassword.text.toString()) }
    }

    private fun login(phone: String, password: String) {
        lifecycleScope.launch {
            // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is
            // destroyed before login returns. On Err the shown message can be null.
            when (val result = viewModel.login(phone, password)) {
                is MyResultV2.Ok -> goToMain()
                is MyResultV2.Err -> showToast(result.error.error?.message)
                is MyResultV2.NoInternet -> goToError()
            }
        }
    }
}
