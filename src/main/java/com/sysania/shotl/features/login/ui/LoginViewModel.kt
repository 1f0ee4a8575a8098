/*
 * Logs a user in through the user repository and, only on success, stores the returned session in
 * the local user data source before handing the result back unchanged.
 */
package com.sysania.shotl.features.login.ui

import androidx.lifecycle.ViewModel
import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.data.repository.IUserRepository
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.utils.common.MyResultV2

class LoginViewModel(
    private val userRepository: IUserRepository,
    private val localUserDataSource: LocalUserDataSource
) : ViewModel() {

    suspend fun login(phone: String, password: String): MyResultV2<MyLoginInfo, ApiError> {
        val result = userRepository.login(BodyLogin(phone, password))
        // Err and NoInternet leave any stored session as it was, and the caller still gets every
        // outcome to react to.
        if (result is MyResultV2.Ok) localUserDataSource.session = result.value.session
        return result
    }
}
