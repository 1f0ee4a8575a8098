package com.sysania.shotl.features.signup.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysania.data.repository.IUserRepository
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.signup.domain.AddParamToSignupUseCase
import com.sysania.shotl.features.signup.domain.SignupView
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.setValueAndNull
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Sign-up of [phoneNumber]: the server validates each step before the fragments keep its params in
 * [addParamToSignupUseCase]; the last step submits them. Errors are snackbars, the only mapping
 * that knows every step's codes (EMAIL_NOT_VALID).
 */
class SignupViewModel(
    val phoneNumber: String,
    private val userRepository: IUserRepository,
    val addParamToSignupUseCase: AddParamToSignupUseCase,
    private val loginActivityIntent: Intent
) : BaseViewModel() {

    val navigator = SignupNavigator()

    private val _detailScreen = MutableStateFlow(SignupView.USERNAME)
    val detailScreen: StateFlow<SignupView> = _detailScreen

    /** What the service asks, as the server answered the phone step. */
    private var stepInfo = SignupStepInfo()
    val visibilityIdNumber = MutableLiveData(false)
    val visibilityWheelchair = MutableLiveData(false)
    val visibilityDateBirth = MutableLiveData(false)

    init {
        request({ userRepository.startSignupFlow() }) { token ->
            addParamToSignupUseCase(SignupStepParams(signupToken = token, phoneNumber = phoneNumber))
            sendPhoneNumber()
        }
    }

    /** The phone step: the server sends a new code and says what the service asks. */
    fun sendPhoneNumber() {
        val params = SignupStepParams(
            signupToken = addParamToSignupUseCase.params.signupToken,
            phoneNumber = phoneNumber
        )
        request({ userRepository.validateSignupStep(params) }) { info ->
            info?.let {
                stepInfo = it
                visibilityIdNumber.value = it.askIdentityDocument
                visibilityWheelchair.value = it.askWheelchair
                visibilityDateBirth.value = it.askDateBirth
            }
        }
    }

    fun validate(params: SignupStepParams, onValid: () -> Unit) {
        val step = params.copy(
            signupToken = addParamToSignupUseCase.params.signupToken,
            // The server checks a code against the phone's; the phone alone would send a new code.
            phoneNumber = if (params.verificationCode != null) phoneNumber else params.phoneNumber
        )
        request({ userRepository.validateSignupStep(step) }) { onValid() }
    }

    fun nextScreen() {
        val terms =
            if (stepInfo.askDateBirth) SignupView.TERMS_CONDITIONS else SignupView.TERMS_CONDITIONS_AGE
        _detailScreen.value = when (_detailScreen.value) {
            SignupView.USERNAME -> SignupView.EMAIL
            SignupView.EMAIL -> SignupView.PASSWORD
            SignupView.PASSWORD ->
                if (stepInfo.askIdentityDocument || stepInfo.askWheelchair || stepInfo.askDateBirth) SignupView.MULTI
                else terms
            SignupView.MULTI -> terms
            SignupView.TERMS_CONDITIONS, SignupView.TERMS_CONDITIONS_AGE -> return signup()
        }
    }

    private fun signup() {
        // Both terms screens go on only with every box checked; only the age screen keeps the flag.
        addParamToSignupUseCase(SignupStepParams(isTermsVerified = true))
        request({ userRepository.signup(addParamToSignupUseCase.params) }) {
            loginActivityIntent.putExtra("phoneNumberParam", phoneNumber)
            intentTo(loginActivityIntent)
        }
    }

    fun passwordsAreValid(password1: String, password2: String): Boolean =
        (password1.isNotBlank() && password1 == password2).also {
            if (!it) _showSystemError.setValueAndNull(SystemErrors.Snackbar("PASSWORDS_NOT_MATCH"))
        }

    fun ageIsValid(timestamp: Long): Boolean {
        val comesOfAge = Calendar.getInstance().apply {
            timeInMillis = timestamp
            add(Calendar.YEAR, stepInfo.minimumAge)
        }
        return (comesOfAge.timeInMillis <= System.currentTimeMillis()).also {
            if (!it) _showSystemError.setValueAndNull(SystemErrors.Snackbar("AGE_NOT_ENOUGHT"))
        }
    }

    /** Calls the server with the spinner shown; a success goes to [onOk]. */
    private fun <T> request(call: suspend () -> MyResultV2<T, ApiError>, onOk: (T) -> Unit) {
        _showLoading.value = true
        viewModelScope.launch {
            val result = call()
            _showLoading.value = false
            when (result) {
                is MyResultV2.Ok -> onOk(result.value)
                is MyResultV2.Err ->
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar(result.error.error?.message))
                is MyResultV2.NoInternet ->
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar("ERROR_NETWORK"))
            }
        }
    }
}
