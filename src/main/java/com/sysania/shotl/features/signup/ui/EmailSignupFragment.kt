/*
 * Collects the email step of signup and reflects the shared view model's error and loading state.
 * The send button is toggled by a text watcher, and a click with non-blank text builds
 * SignupStepParams and hands it to the view model's validate. The callback given to validate
 * records the params through addParamToSignupUseCase and then calls nextScreen. Both the listeners
 * and the observers do nothing unless the host activity is a SignupActivity.
 */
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
import com.sysania.shotl.databinding.FragmentSignupEmailBinding
import com.sysania.utils.hide
import com.sysania.utils.show
import kotlinx.coroutines.flow.collect

class EmailSignupFragment : BaseFragment() {

    private var _binding: FragmentSignupEmailBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private val TAG = "EmailSignupFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSignupEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        // setListeners runs first so the button starts deactivated before any flow is collected.
        setListeners()
        observeData()

    }

    private fun observeData() {

        (requireActivity() as? SignupActivity)?.viewModel?.let {

            val showError = it.showSystemError
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Toast errors go to showToast and Snackbar errors are anchored on this fragment's
                // root view; any other SystemErrors value is dropped.
                showError.collect { error ->
                    when (error) {
                        is SystemErrors.Toast -> showToast(error.msg)
                        is SystemErrors.Snackbar -> showSnackbar(binding.root, error.msg)
                        else -> {}
                    }
                }
            }

            val showLoading = it.showLoading
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // A null value is skipped, leaving the progress bar as it is; true shows it and
                // false hides it.
                showLoading.collect { flag ->
                    flag?.let {
                        if (flag) showProgressBar() else hideProgressBar()
                    }
                }
            }
        }
    }

    fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        (requireActivity() as? SignupActivity)?.let { activity ->

            binding.btnSendDetail.setOnClickListener {
                // Whitespace-only text such as three spaces enables the button, because the
                // watcher only checks for emptiness, yet a click on it does nothing here.
                if (binding.etEmail.text.toString().isNotBlank()) {
                    val params = SignupStepParams(email = binding.etEmail.text.toString())
                    // Recording the email and moving to the next screen happen only if and when
                    // validate invokes this lambda, and always in that order.
                    activity.viewModel.validate(params) {
                        activity.viewModel.addParamToSignupUseCase.invoke(params)

                        activity.viewModel.nextScreen()
                    }

                }
            }

        }


        // The button starts inactive, so the empty field cannot be submitted until the watcher
        // below sees text.
        binding.btnSendDetail.deactivateButton()
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Uses isEmpty rather than isBlank, so any character, including a space, activates
                // the button.
                if (s.toString().isEmpty()) {
                    binding.btnSendDetail.deactivateButton()
                } else {
                    binding.btnSendDetail.activateButton()
                }
            }

        })

    }


}
