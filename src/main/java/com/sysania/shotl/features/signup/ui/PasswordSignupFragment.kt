/*
 * Handles the password step of signup. It reads two password fields, checks them and hands the
 * password on through the hosting SignupActivity's viewModel. It also shows that viewModel's error
 * and loading flows on screen. Listeners and collectors are set up in onViewCreated, after
 * onCreateView has made the binding. If the host is not a SignupActivity, no listener or collector
 * is set up at all.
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
import com.sysania.shotl.databinding.FragmentSignupPasswordBinding
import com.sysania.utils.hide
import com.sysania.utils.show

class PasswordSignupFragment : BaseFragment() {
    private var _binding: FragmentSignupPasswordBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!
    private val TAG = "PasswordSignupFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSignupPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties data-bound layout expressions to the view's lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        setListeners()
        observeData()
    }

    private fun observeData() {
        val activity = requireActivity() as? SignupActivity
        activity?.let {
            // launchWhenStarted suspends collection while the view is below STARTED, so no toast
            // or snackbar is shown while stopped.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.viewModel.showSystemError.collect {
                    when (it) {
                        is SystemErrors.Toast -> showToast(it.msg)
                        is SystemErrors.Snackbar -> showSnackbar(binding.root, it.msg)
                        else -> {}
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.viewModel.showLoading.collect {
                    // A null value changes nothing; true shows the progress bar and false hides
                    // it.
                    it?.let {
                        if (it) {
                            showProgressBar()
                        } else hideProgressBar()
                    }
                }
            }

        }
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        val activity = requireActivity() as? SignupActivity
        activity?.let {
            binding.btnSendDetail.setOnClickListener {
                val pass1 = binding.etPassword1.text.toString()
                val pass2 = binding.etPassword2.text.toString()
                // If the two entries fail this check, the click does nothing further here.
                if (activity.viewModel.passwordsAreValid(pass1, pass2)) {
                    val signupParam = SignupStepParams(
                        password = binding.etPassword1.text.toString()
                    )
                    // Storing the param and moving to the next screen happen only inside the
                    // lambda given to validate.
                    activity.viewModel.validate(signupParam) {
                        activity.viewModel.addParamToSignupUseCase(
                            signupParam
                        )
                        activity.viewModel.nextScreen()
                    }
                }
            }
        }
    }
}
