/*
 * Request bodies for the three password reset steps: authorize, check a code and confirm.
 */
package com.sysania.domain.entities.resetpassword

data class ResetPasswordAuthorizeParams(val phone: String)

data class ResetPasswordCheckParams(val token: String, val code: String)

data class ResetPasswordConfirmParams(val token: String, val password: String)
