/*
 * Username step of sign-up. It shows the shared view model's errors and loading flag on screen,
 * and sends a non-blank username to the server for validation before keeping it. The send button
 * is enabled only while the field has text. Everything tied to the view model runs only when the
 * host is SignupActivity.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.common.viewextensions.activateButton
import com.sysania.shotl.common.viewextensions.deactivateButton
import com.sysania.shotl.databinding.FragmentSignupUsernameBinding
import com.sysania.utils.hide
import com.sysania.utils.show

/**
 * The username step, like EmailSignupFragment.
 */
class UsernameSignupFragment : BaseFragment() {

    private var _binding: FragmentSignupUsernameBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSignupUsernameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data binding expressions in the layout observe LiveData within the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.viewModel?.let { viewModel ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Snackbar errors appear on this view and toast errors as toasts; null and any
                // other kind are ignored.
                viewModel.showSystemError.collect { error ->
                    when (error) {
                        is SystemErrors.Toast -> showToast(error.msg)
                        is SystemErrors.Snackbar -> showSnackbar(binding.root, error.msg)
                        else -> {}
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Null leaves the progress bar as it is.
                viewModel.showLoading.collect { flag ->
                    if (flag == true) binding.includedProgressBar.progressBar.show()
                    else if (flag == false) binding.includedProgressBar.progressBar.hide()
                }
            }
            binding.btnSendDetail.setOnClickListener {
                val username = binding.etUsername.text.toString()
                if (username.isNotBlank()) {
                    val params = SignupStepParams(username = username)
                    // The params are stored and the screen advances only after the server accepts
                    // the username, so a rejected name is never kept. On failure the view model
                    // shows the error and nothing else happens.
                    viewModel.validate(params) {
                        viewModel.addParamToSignupUseCase(params)
                        viewModel.nextScreen()
                    }
                }
            }
        }
        binding.btnSendDetail.deactivateButton()
        binding.etUsername.doAfterTextChanged {
            // Only an empty field disables the button. A field of spaces enables it, but the blank
            // check on click then ignores the press.
            if (it.toString().isEmpty()) binding.btnSendDetail.deactivateButton()
            else binding.btnSendDetail.activateButton()
        }
    }
}
