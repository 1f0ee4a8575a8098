/*
 * Collects a four-digit SMS verification code in four single-character fields, sends it for
 * validation through the host SignupActivity's viewModel and then moves to the location signup
 * step. onCreateView inflates the binding first, and onViewCreated then binds the shared
 * viewModel, wires the click and focus listeners, starts collecting error and loading flows and
 * starts the SMS Retriever. Between onStart and onStop the fragment is registered on the default
 * EventBus, so SMSCode events posted there fill the four fields.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.SMSCode
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.SmscodeSignupFragmentBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.flow.collect
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SmsCodeSignupFragment : BaseFragment() {

    /**
     * Backing field for the view binding; it is null until onCreateView runs.
     */
    private var _binding: SmscodeSignupFragmentBinding? = null
    /**
     * Non-null accessor that throws if used while _binding is null, so it must only be read after
     * onCreateView.
     */
    private val binding get() = _binding!!

    private val TAG = "SmsCodeSignupFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = SmscodeSignupFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Safe cast: if the host is not a SignupActivity, no viewModel is bound to the layout.
        val activity = requireActivity() as? SignupActivity
        activity?.apply {
            binding.viewModel = viewModel
        }

        setListeners()
        observeData()
        configureSMSAPIRetriever()
    }

    private fun setListeners() {
        // Both click listeners need the activity's viewModel, so they are only set when the host
        // is a SignupActivity; the focus watchers below are set either way.
        val activity = requireActivity() as? SignupActivity

        activity?.apply {

            binding.txtRequestNewCode.setOnClickListener {
                viewModel.sendPhoneNumber()
            }

            binding.btnSendSmsCode.setOnClickListener {
                // Joins the four fields in order, e.g. "4", "7", "0", "2" gives "4702"; an empty
                // field just shortens the string.
                val code =
                    "${binding.etInputCode1.text}${binding.etInputCode2.text}" +
                            "${binding.etInputCode3.text}${binding.etInputCode4.text}"

                val param = SignupStepParams(verificationCode = code)

                // The trailing lambda stores the param in the signup use case and navigates
                // forward; it is handed to validate, which decides whether it runs.
                viewModel.validate(param) {
                    viewModel.addParamToSignupUseCase(param)
                    viewModel.navigator.goTo(
                        SmsCodeSignupFragmentDirections.navToLocationSignupFragment()
                    )
                }
            }
        }

        binding.etInputCode1.requestFocus()

        // Each watcher moves focus to the next field once its own field has text; the fourth field
        // has no watcher because it is last, and clearing a field never moves focus back.
        binding.etInputCode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etInputCode1.text.toString().isNotEmpty()) {
                    binding.etInputCode2.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.etInputCode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etInputCode2.text.toString().isNotEmpty()) {
                    binding.etInputCode3.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.etInputCode3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etInputCode3.text.toString().isNotEmpty()) {
                    binding.etInputCode4.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

    }

    private fun observeData() {
        val activity = requireActivity() as? SignupActivity

        activity?.apply {
            val showSystemError = viewModel.showSystemError
            // Collection is tied to the view lifecycle, paused below STARTED and cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                showSystemError.collect { error ->
                    when (error) {
                        is SystemErrors.Toast -> {
                            showToast(error.msg)
                        }
                        is SystemErrors.Snackbar -> {
                            showSnackbar(binding.root, error.msg)
                        }
                        else -> {}
                    }
                }
            }

            val showLoading = viewModel.showLoading
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                showLoading.collect { isLoading ->
                    isLoading?.let {
                        when (it) {
                            true -> showProgressBar()
                            else -> hideProgressBar()
                        }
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

    private fun configureSMSAPIRetriever() {
        // Only logs whether the retriever started; a failure leaves manual entry as the only path.
        val client = SmsRetriever.getClient(requireActivity())
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            Log.d(TAG, "✉️ SMS Retriever started! :)")
        }
        task.addOnFailureListener {
            Log.d(TAG, "✉️ SMS Retriever failed! :(")
        }
    }

    @Subscribe
    fun onEvent(event: SMSCode) {
        binding.etInputCode1.setText(event.n1)
        binding.etInputCode2.setText(event.n2)
        binding.etInputCode3.setText(event.n3)
        binding.etInputCode4.setText(event.n4)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber is registered twice, so the exception is caught
        // and only logged.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            Log.d(TAG, "Event Bus has already registered.")
        }
    }

    override fun onStop() {
        try {
            // Unregistering before super.onStop means no SMSCode events reach the fields while the
            // fragment is stopped.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            Log.d(TAG, "Event Bus has already registered.")
        }
        super.onStop()
    }
}
