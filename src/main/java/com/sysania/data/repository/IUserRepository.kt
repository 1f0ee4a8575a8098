/*
 * Declares the user account operations: login, a check of whether a phone number belongs to a
 * passenger, and the sign-up flow of start, per-step validation and final sign-up. Every result is
 * a MyResultV2 with ApiError on failure.
 */
package com.sysania.data.repository

import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.utils.common.MyResultV2

interface IUserRepository {
    suspend fun login(bodyLogin: BodyLogin): MyResultV2<MyLoginInfo, ApiError>
    suspend fun checkPassengerExist(phoneNumber: String): MyResultV2<Unit?, ApiError>
    suspend fun startSignupFlow(): MyResultV2<String?, ApiError>
    suspend fun validateSignupStep(params: SignupStepParams): MyResultV2<SignupStepInfo?, ApiError>
    suspend fun signup(params: SignupStepParams): MyResultV2<Unit?, ApiError>
}
