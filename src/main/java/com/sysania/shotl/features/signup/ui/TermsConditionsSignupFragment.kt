/*
 * Signup screen that asks the user to accept the terms and the privacy policy, and enables its
 * continue button only when both checkboxes are ticked. A click on that button calls nextScreen on
 * the viewModel owned by the hosting SignupActivity. After the view is created, the fragment binds
 * that viewModel into the layout and wires the listeners. It then collects the viewModel's error
 * and loading flows, showing snackbars, toasts or the included progress bar. All view access goes
 * through the binding inflated in onCreateView.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.FragmentTermsConditionsSignupBinding
import com.sysania.utils.hide
import com.sysania.utils.show

class TermsConditionsSignupFragment : BaseFragment() {
    private val TAG = "TermsConditionsSignupFragment"

    private var _binding: FragmentTermsConditionsSignupBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTermsConditionsSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-bound expressions in the layout observe data using the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.let {
            binding.viewModel = it.viewModel
        }

        setListeners()
        observeData()
    }

    private fun observeData() {
        (requireActivity() as? SignupActivity)?.let {
            // launchWhenStarted suspends collection while the view is below STARTED, so no
            // messages are shown on a stopped screen.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.viewModel.showSystemError.collect { errors ->
                    when (errors) {
                        is SystemErrors.Snackbar -> showSnackbar(binding.root, errors.msg)
                        is SystemErrors.Toast -> showToast(errors.msg)
                        else -> {}
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.viewModel.showLoading.collect {
                    when (it) {
                        true -> showProgressBar()
                        false -> hideProgressBar()
                        // A null loading value leaves the progress bar as it is.
                        null -> { }
                    }
                }
            }
        }
    }

    internal fun showProgressBar() = binding.includedProgressBar.progressBar.show()

    internal fun hideProgressBar() = binding.includedProgressBar.progressBar.hide()

    private fun setListeners() {
        // The button starts disabled and only changes when a checkbox is clicked.
        deactivateButton()

        (requireActivity() as? SignupActivity)?.let { activity ->
            binding.btnSendDetail.setOnClickListener {
                activity.viewModel.nextScreen()
            }
        }

        binding.chTermsConditions.setOnClickListener {
            activateOrDeactivateButton()
        }

        binding.chPrivacyPolicy.setOnClickListener {
            activateOrDeactivateButton()
        }
    }

    private fun activateOrDeactivateButton() {
        // Ticking only terms keeps the button disabled; ticking privacy too enables it; unticking
        // either disables it again.
        if (binding.chTermsConditions.isChecked && binding.chPrivacyPolicy.isChecked) {
            activateButton()
        } else {
            deactivateButton()
        }
    }

    private fun activateButton() {
        binding.btnSendDetail.alpha = 1f
        binding.btnSendDetail.isEnabled = true
    }

    private fun deactivateButton() {
        // Half alpha greys the button out visually alongside disabling it.
        binding.btnSendDetail.alpha = 0.5f
        binding.btnSendDetail.isEnabled = false
    }
}
