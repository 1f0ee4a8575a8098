/*
 * Implements the user remote data source over a single ShotlCalls instance supplied through the
 * constructor. This class holds no state of its own, so every call's behaviour, including
 * threading and error mapping, is whatever the matching ShotlCalls method does.
 */
package com.sysania.data.datasource.cloud

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.utils.common.MyResultV2

/**
 * This class makes api calls related to user data/profile. Each method delegates to [ShotlCalls]
 * and returns its result without transformation.
 */
class CloudUserDataSourceV2Impl(
    private val shotlCalls: ShotlCalls
) : CloudUserDataSourceV2 {

    /**
     * The return types are inferred from ShotlCalls. If a ShotlCalls signature changes, it must
     * still match the interface declaration, or this override stops compiling.
     */
    override suspend fun login(bodyLogin: BodyLogin) = shotlCalls.login(bodyLogin)

    /**
     * The method name in this layer differs from the forwarded call, checkPassengerExist. The
     * phone number is passed on unchanged.
     */
    override suspend fun checkPassengerExistFromApi(phoneNumber: String) =
        shotlCalls.checkPassengerExist(phoneNumber)

    /**
     * A null email is forwarded as null.
     */
    override suspend fun updateProfile(
        fullname: String,
        email: String?,
        wheelchair: Boolean
    ) = shotlCalls.updateProfile(fullname, email, wheelchair)

    override suspend fun logout() = shotlCalls.logout()
    override suspend fun deleteAccount() = shotlCalls.deleteAccount()
    override suspend fun changePassword(oldPassword: String, newPassword: String) =
        shotlCalls.changePassword(oldPassword, newPassword)

    /**
     * The names differ between layers: startSignupFlow maps to startSignup, and validateSignupStep
     * below maps to signupStep.
     */
    override suspend fun startSignupFlow(): MyResultV2<String?, ApiError> =
        shotlCalls.startSignup()

    override suspend fun validateSignupStep(params: SignupStepParams): MyResultV2<SignupStepInfo?, ApiError> =
        shotlCalls.signupStep(params)

    override suspend fun signup(params: SignupStepParams): MyResultV2<Unit?, ApiError> =
        shotlCalls.signup(params)

    override suspend fun saveTerms(bodySaveTerms: BodySaveTerms): MyResultV2<Unit?, ApiError> =
        shotlCalls.saveTerms(bodySaveTerms)

    override suspend fun resetPasswordAuthorize(params: ResetPasswordAuthorizeParams) =
        shotlCalls.resetPasswordAuthorize(params)

    override suspend fun resetPasswordCheck(params: ResetPasswordCheckParams) =
        shotlCalls.resetPasswordCheck(params)

    override suspend fun resetPasswordConfirm(params: ResetPasswordConfirmParams) =
        shotlCalls.resetPasswordConfirm(params)


    /**
     * The inferred type is MyResult, not MyResultV2, which matches the interface's distinct
     * declaration for this method.
     */
    override suspend fun getEphemeralKey() = shotlCalls.getEphemeralKey()

    /**
     * The session and id are forwarded in the same order they are received.
     */
    override suspend fun sendPlayerId(session: String, id: String): MyResultV2<Unit?, ApiError> =
        shotlCalls.sendPlayerId(session, id)
}
