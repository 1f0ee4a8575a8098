package com.sysania.domain.entities.signup

/**
 * What the service asks of a new passenger, returned by the validation of a step.
 */
data class SignupStepInfo(
    val askIdentityDocument: Boolean = false,
    val askWheelchair: Boolean = false,
    val askDateBirth: Boolean = false,
    val minimumAge: Int = 0
)
