/*
 * Runs a signup step with three checkboxes for terms, privacy policy and age, and a continue
 * button. The button is enabled only while all three boxes are checked. The fragment shares the
 * hosting SignupActivity's viewModel: it binds it to the layout and collects its error and loading
 * flows to show messages and the progress bar. A button click records isTermsVerified = true
 * through addParamToSignupUseCase, then calls nextScreen. Every member reads binding, so it may
 * only be used after onCreateView has set _binding.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.FragmentTermsConditionsAgeBinding
import com.sysania.utils.hide
import com.sysania.utils.show
import kotlinx.coroutines.flow.collect

class TermsConditionsAgeSignupFragment : BaseFragment() {

    private val TAG = "TermsConditionsAgeSignupFragment"
    private var _binding: FragmentTermsConditionsAgeBinding? = null
    /**
     * Throws NullPointerException while _binding is null, that is, before onCreateView has run.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsConditionsAgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.let {
            binding.viewModel = it.viewModel
        }
        observeData()
        setListeners()
    }


    private fun observeData() {
        (requireActivity() as? SignupActivity)?.let {
            // launchWhenStarted pauses collection while the view is below STARTED, and the scope
            // is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.viewModel.showSystemError.collect { errors ->
                    when (errors) {
                        is SystemErrors.Toast -> showToast(errors.msg)
                        is SystemErrors.Snackbar -> showSnackbar(binding.root, errors.msg)
                        else -> {}
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.viewModel.showLoading.collect { isLoading ->
                    isLoading?.let {
                        if (isLoading) {
                            showProgressBar()
                        } else {
                            hideProgressBar()
                        }
                    }
                }
            }
        }
    }
    internal fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    internal fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        // The button starts disabled whatever the checkboxes show and only changes when a checkbox
        // is clicked.
        deactivateButton()
        (requireActivity() as? SignupActivity)?.let { signupActivity ->
            binding.btnSendDetail.setOnClickListener {
                // Stores the acceptance in the signup params before moving to the next screen.
                signupActivity.viewModel.addParamToSignupUseCase.invoke(
                    SignupStepParams(
                        isTermsVerified = true
                    )
                )
                signupActivity.viewModel.nextScreen()
            }
        }
        binding.chTermsConditions.setOnClickListener {
            // Each click rechecks all three boxes, so with terms and privacy checked but age
            // unchecked, the button stays disabled.
            if(binding.chTermsConditions.isChecked && binding.chPrivacyPolicy.isChecked && binding.chAgeVerified.isChecked){
                activateButton()
            }else{
                deactivateButton()
            }
        }
        binding.chPrivacyPolicy.setOnClickListener {
            if(binding.chTermsConditions.isChecked && binding.chPrivacyPolicy.isChecked && binding.chAgeVerified.isChecked){
                activateButton()
            }else{
                deactivateButton()
            }
        }
        binding.chAgeVerified.setOnClickListener {
            if(binding.chTermsConditions.isChecked && binding.chPrivacyPolicy.isChecked && binding.chAgeVerified.isChecked){
                activateButton()
            }else{
                deactivateButton()
            }
        }
    }

    private fun activateButton() {
        binding.btnSendDetail.alpha = 1f
        binding.btnSendDetail.isEnabled = true
    }

    private fun deactivateButton() {
        // Dimming to half alpha goes with disabling, so the look matches isEnabled.
        binding.btnSendDetail.alpha = 0.5f
        binding.btnSendDetail.isEnabled = false
    }
}
