/*
 * Detail screens of sign-up that SignupViewModel.nextScreen moves between.
 */
package com.sysania.shotl.features.signup.domain

enum class SignupView {
    USERNAME, EMAIL, PASSWORD, MULTI, TERMS_CONDITIONS, TERMS_CONDITIONS_AGE
}
