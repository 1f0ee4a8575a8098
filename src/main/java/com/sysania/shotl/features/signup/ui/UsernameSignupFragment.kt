package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
        binding.lifecycleOwner = viewLifecycleOwner
        setListeners()
        observeData()
    }

    private fun observeData() {
        (requireActivity() as? SignupActivity)?.viewModel?.let {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.showSystemError.collect { error ->
                    when (error) {
                        is SystemErrors.Toast -> showToast(error.msg)
                        is SystemErrors.Snackbar -> showSnackbar(binding.root, error.msg)
                        else -> {}
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.showLoading.collect { flag ->
                    flag?.let {
                        if (flag) binding.includedProgressBar.progressBar.show()
                        else binding.includedProgressBar.progressBar.hide()
                    }
                }
            }
        }
    }

    private fun setListeners() {
        (requireActivity() as? SignupActivity)?.let { activity ->
            binding.btnSendDetail.setOnClickListener {
                if (binding.etUsername.text.toString().isNotBlank()) {
                    val params = SignupStepParams(username = binding.etUsername.text.toString())
                    activity.viewModel.validate(params) {
                        activity.viewModel.addParamToSignupUseCase(params)
                        activity.viewModel.nextScreen()
                    }
                }
            }
        }

        binding.btnSendDetail.deactivateButton()
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    binding.btnSendDetail.deactivateButton()
                } else {
                    binding.btnSendDetail.activateButton()
                }
            }
        })
    }
}
