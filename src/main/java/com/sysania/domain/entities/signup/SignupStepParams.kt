package com.sysania.domain.entities.signup

/**
 * The fields of one sign-up step; null fields are not part of the step. The same class carries
 * the merged fields of every step for the final sign-up.
 */
data class SignupStepParams(
    val signupToken: String? = null,
    val phoneNumber: String? = null,
    val verificationCode: String? = null,
    val username: String? = null,
    val email: String? = null,
    val password: String? = null,
    val identityDocument: String? = null,
    val hasWheelchair: Boolean? = null,
    val dateBirth: Long? = null,
    val isTermsVerified: Boolean? = null
)
