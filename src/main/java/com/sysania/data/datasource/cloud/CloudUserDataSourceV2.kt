/*
 * Declares suspending remote operations on user accounts, including login, profile changes,
 * signup, terms, password reset, payment keys and player ids. Each method wraps its outcome in a
 * result type whose error side is ApiError, so callers branch on success or failure instead of
 * catching exceptions.
 */
package com.sysania.data.datasource.cloud

import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.utils.common.MyResult
import com.sysania.utils.common.MyResultV2

interface CloudUserDataSourceV2 {

    /**
     * Among the MyResultV2 methods, only this one has a non-nullable success type, so a successful
     * login always carries a MyLoginInfo.
     */
    suspend fun login(bodyLogin: BodyLogin): MyResultV2<MyLoginInfo, ApiError>

    suspend fun checkPassengerExistFromApi(
        phoneNumber: String,
    ): MyResultV2<Unit?, ApiError>

    suspend fun updateProfile(
        fullname: String,
        email: String?,
        wheelchair: Boolean,
    ): MyResultV2<Unit?, ApiError>

    suspend fun logout(): MyResultV2<Unit?, ApiError>
    suspend fun deleteAccount(): MyResultV2<Unit?, ApiError>
    suspend fun changePassword(oldPassword: String, newPassword: String): MyResultV2<Unit?, ApiError>
    /**
     * The success value here is a nullable String, so callers must handle a success with no value.
     */
    suspend fun startSignupFlow(): MyResultV2<String?, ApiError>
    /**
     * This method and signup take the same SignupStepParams type. This one yields step
     * information, while signup yields only Unit.
     */
    suspend fun validateSignupStep(params: SignupStepParams): MyResultV2<SignupStepInfo?, ApiError>
    suspend fun signup(params: SignupStepParams): MyResultV2<Unit?, ApiError>
    suspend fun saveTerms(bodySaveTerms: BodySaveTerms): MyResultV2<Unit?, ApiError>


    suspend fun resetPasswordAuthorize(params: ResetPasswordAuthorizeParams): MyResultV2<String?, ApiError>
    suspend fun resetPasswordCheck(params: ResetPasswordCheckParams): MyResultV2<Unit?, ApiError>
    suspend fun resetPasswordConfirm(params: ResetPasswordConfirmParams): MyResultV2<Unit?, ApiError>

    /**
     * This is the only method that returns MyResult with a third type argument rather than
     * MyResultV2, so callers need separate handling for it.
     */
    suspend fun getEphemeralKey(): MyResult<ResponsePaymentsGetEphemeralKey?, ApiError, Unit>

    /**
     * Unlike the other methods, this one takes the session as an explicit argument.
     */
    suspend fun sendPlayerId(session: String, id: String): MyResultV2<Unit?, ApiError>
}
