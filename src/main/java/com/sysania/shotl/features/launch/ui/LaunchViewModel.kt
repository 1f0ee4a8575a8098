/*
 * Handles the launch screen's phone-number step: it checks the number against the backend and
 * sends the user to login, sign-up, an error screen or a toast depending on the result. sendPhone
 * turns on the inherited loading flag, runs the suspend use case in viewModelScope, clears loading
 * in each of the three result branches and then navigates through the BaseViewModel helpers
 * intentTo and goTo. The remaining methods only forward environment selection and lookup to
 * ReloadEnvironmentsUrlUseCase. visibilitySubtitle exposes a flavor check as LiveData.
 */
package com.sysania.shotl.features.launch.ui

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes
import com.sysania.shotl.common.formatPhoneNumber
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LaunchViewModel(
    private val checkPassengerExistUseCase: UseCaseSuspend<String, MyResultV2<Unit, ApiError>>,
    private val reloadEnvironmentsUrlUseCase: ReloadEnvironmentsUrlUseCase,
    private val errorActivityDirection: Direction,
    private val loginActivityIntent: Intent,
    private val signupActivityIntent: Intent,
    private val legalDocumentsActivityDirection: Direction

) : BaseViewModel() {

    /**
     * Evaluated once when the view model is built; the flow is never written again, so the
     * LiveData emits only this single value.
     */
    val visibilitySubtitle: LiveData<Boolean> =
        MutableStateFlow(FlavorManagement.instance.isFlavor(Flavor.CITYLINK)).asLiveData()

    /**
     * Only the formatted number goes to the use case, while the raw phoneNumber and countryCode
     * are what get copied into the intent extras.
     */
    fun sendPhone(phoneNumber: String, countryCode: String) {
        // Set before the coroutine starts so the loading indicator covers the whole suspend call.
        _showLoading.value = true
        viewModelScope.launch {
            when (val result = checkPassengerExistUseCase(phoneNumber.formatPhoneNumber())) {

                is MyResultV2.Ok -> {
                    _showLoading.value = false
                    // The intents are injected and reused, so each call overwrites the same extra
                    // key on the same Intent object.
                    loginActivityIntent.putExtra("phoneNumberParam", phoneNumber)
                    intentTo(loginActivityIntent)
                }

                is MyResultV2.Err -> {
                    _showLoading.value = false

                    // An unknown passenger is sent to sign up, any other error is shown
                    if (result.error.errorType == ApiErrorTypes.NotFound) {
                        signupActivityIntent.putExtra("phoneNumberParam", phoneNumber)
                        signupActivityIntent.putExtra("countryCodeParam", countryCode)
                        intentTo(signupActivityIntent)
                    } else {
                        // error.error may be null, in which case a null message is handed to the
                        // toast.
                        _showSystemError.setValueAndNull(SystemErrors.Toast(result.error.error?.message))
                    }
                }

                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    // Lack of connectivity goes to the error screen instead of a toast.
                    goTo(errorActivityDirection)
                }
            }
        }
    }

    /**
     * None of the environment methods below keep state in this class; each one delegates straight
     * to the use case.
     */
    fun reload() {
        reloadEnvironmentsUrlUseCase.reloadEnvironment()
    }

    fun setDefaultEnvironment() {
        reloadEnvironmentsUrlUseCase.setEnvironmentDefault()
    }

    fun setUrlEnvironmentSTAGING() {
        reloadEnvironmentsUrlUseCase.setEnvironmentSTAGING()
    }

    fun setUrlEnvironmentPRO() {
        reloadEnvironmentsUrlUseCase.setEnvironmentPRO()
    }

    fun setUrlEnvironmentSANDBOX() {
        reloadEnvironmentsUrlUseCase.setEnvironmentSANDBOX()
    }

    /**
     * The ip string is passed through without any checks.
     */
    fun setUrlEnvironmentLOCAL(ip: String) {
        reloadEnvironmentsUrlUseCase.setEnvironmentLOCAL(ip)
    }

    fun getEnvironment(): String {
        return reloadEnvironmentsUrlUseCase.getNameEnvironment()
    }

    fun getUrlLocal(): String {
        return reloadEnvironmentsUrlUseCase.getUrlLocal()
    }

    fun goToLegalDocuments() {
        goTo(legalDocumentsActivityDirection)
    }

}
