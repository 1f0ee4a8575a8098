/*
 * Collects the sign-up params across steps so that SignupViewModel can submit them together at the
 * end.
 */
package com.sysania.shotl.features.signup.domain

import com.sysania.domain.entities.signup.SignupStepParams

/**
 * Keeps the params of the final sign-up: each call merges the non-null fields it is given.
 */
class AddParamToSignupUseCase {

    /**
     * Starts empty; only invoke can replace it.
     */
    var params = SignupStepParams()
        private set

    /**
     * A field, once set, can be overwritten but never cleared. For example, pass signupToken and
     * phoneNumber, then only username: all three are kept. A later call with a null username still
     * keeps the earlier one.
     */
    operator fun invoke(params: SignupStepParams) {
        val kept = this.params
        this.params = SignupStepParams(
            signupToken = params.signupToken ?: kept.signupToken,
            phoneNumber = params.phoneNumber ?: kept.phoneNumber,
            verificationCode = params.verificationCode ?: kept.verificationCode,
            username = params.username ?: kept.username,
            email = params.email ?: kept.email,
            password = params.password ?: kept.password,
            identityDocument = params.identityDocument ?: kept.identityDocument,
            hasWheelchair = params.hasWheelchair ?: kept.hasWheelchair,
            dateBirth = params.dateBirth ?: kept.dateBirth,
            isTermsVerified = params.isTermsVerified ?: kept.isTermsVerified
        )
    }
}
