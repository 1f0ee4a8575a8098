/*
 * Collects one signup step's optional fields (ID number, wheelchair flag and birth date) and hands
 * them to the view model of the hosting SignupActivity. The view model's visibility flags decide
 * which inputs are checked and sent. The send button and the observers are only wired when the
 * host is a SignupActivity; the date picker is wired either way. onViewCreated binds the layout,
 * sets the listeners, then starts collectors for errors and loading state. On send, the inputs are
 * checked here first, then validate runs and, on success, the step is stored and the next screen
 * opens.
 */
package com.sysania.shotl.features.signup.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.FragmentMultiSignupBinding
import com.sysania.utils.DateConverter
import com.sysania.utils.Info
import com.sysania.utils.hide
import com.sysania.utils.show
import java.util.Calendar
import kotlinx.coroutines.flow.collect

class MultiSignupFragment : BaseFragment() {

    private var _binding: FragmentMultiSignupBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    internal val binding get() = _binding!!

    private val TAG = "MultiSignupFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMultiSignupBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-bound observable values in the layout refresh with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.let {
            binding.viewModel = it.viewModel
        }
        setListeners()

        observeData()
    }

    private fun observeData() {
        (requireActivity() as? SignupActivity)?.let {
            // Collection pauses while the view is below STARTED. Each flow gets its own coroutine
            // because collect suspends until its flow ends, so a second collect in the same block
            // could never start.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.viewModel.apply {
                    showSystemError.collect {
                        // Error kinds other than Toast and Snackbar are ignored.
                        if (it is SystemErrors.Toast) {
                            showToast(it.msg)
                        } else if (it is SystemErrors.Snackbar) {
                            showSnackbar(binding.root, it.msg)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                it.viewModel.apply {
                    showLoading.collect {
                        // A null emission leaves the progress bar as it is.
                        it?.let {
                            if (it) {
                                showProgressBar()
                            } else {
                                hideProgressBar()
                            }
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
        (requireActivity() as? SignupActivity)?.let {
            binding.btnSendDetail.setOnClickListener { view ->
                var date = 0L

                // When the birth date is hidden, date stays 0 but is never sent, because dateBirth
                // becomes null below.
                if (it.viewModel.visibilityDateBirth.value == true) {
                    date = DateConverter.getTimestampByDateAndCountry(
                        binding.txtDateBirth.text.toString(),
                        Info.Internationalization().country()
                    )
                    // The click ends here with nothing sent if the view model rejects the age.
                    if (!it.viewModel.ageIsValid(date)) {
                        return@setOnClickListener
                    }
                }

                val identityDocument = binding.etIdNumber.text.toString()

                // A blank ID blocks sending only when the field is shown.
                if (it.viewModel.visibilityIdNumber.value == true && identityDocument.isBlank()) {
                    return@setOnClickListener
                }

                // Only fields that are visible on this step are sent; the rest stay null
                val validParam = SignupStepParams(
                    identityDocument = if (it.viewModel.visibilityIdNumber.value == true) identityDocument else null,
                    hasWheelchair = if (it.viewModel.visibilityWheelchair.value == true) binding.chWheelchair.isChecked else null,
                    dateBirth = if (it.viewModel.visibilityDateBirth.value == true) date else null,
                )

                // The block runs only if validation passes. The params are added before
                // nextScreen, so the step's data is stored before navigation.
                it.viewModel.validate(validParam) {
                    it.viewModel.addParamToSignupUseCase(validParam)
                    it.viewModel.nextScreen()
                }
            }
        }

        // monthOfYear comes from the dialog zero-based and is passed on unchanged. Picking 5 March
        // 2000 gives dayOfMonth 5, monthOfYear 2 and year 2000, formatted for the device's
        // country.
        val dateSetListener: DatePickerDialog.OnDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                binding.txtDateBirth.setText(
                    DateConverter.getDateByCountryFromDayMonthYear(
                        dayOfMonth,
                        monthOfYear,
                        year,
                        Info.Internationalization().country()
                    )
                )
            }

        binding.txtDateBirth.setOnClickListener { view ->
            val calendar: Calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog =
                DatePickerDialog(
                    requireContext(),
                    R.style.Theme_AppCompat_Light_Dialog_MinWidth,
                    dateSetListener,
                    year, month, day
                )
            datePickerDialog.show()
        }
    }

}
