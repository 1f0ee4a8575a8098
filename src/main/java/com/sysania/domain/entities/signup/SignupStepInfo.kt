/*
 * Which extra fields sign-up asks for, and the minimum accepted age.
 */
package com.sysania.domain.entities.signup

data class SignupStepInfo(
    val askIdentityDocument: Boolean = false,
    val askWheelchair: Boolean = false,
    val askDateBirth: Boolean = false,
    val minimumAge: Int = 0
)
