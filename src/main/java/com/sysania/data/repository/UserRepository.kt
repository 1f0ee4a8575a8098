/*
 * Implements IUserRepository by passing each call straight to the CloudUserDataSourceV2 that Koin
 * currently holds. It returns that result as is, with no mapping or caching. Koin must be started
 * with a module that defines CloudUserDataSourceV2 before the first call, because each read of the
 * property asks Koin for it.
 */
package com.sysania.data.repository

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.entities.signup.SignupStepParams
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UserRepository : IUserRepository, KoinComponent {
    // Looked up on each call, so the repository, which outlives a Koin start, uses the current one
    private val cloud: CloudUserDataSourceV2
        get() = get()

    override suspend fun login(bodyLogin: BodyLogin) = cloud.login(bodyLogin)
    override suspend fun checkPassengerExist(phoneNumber: String) =
        cloud.checkPassengerExistFromApi(phoneNumber)
    override suspend fun startSignupFlow() = cloud.startSignupFlow()
    override suspend fun validateSignupStep(params: SignupStepParams) = cloud.validateSignupStep(params)
    override suspend fun signup(params: SignupStepParams) = cloud.signup(params)
}
