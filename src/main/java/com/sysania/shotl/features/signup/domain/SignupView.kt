package com.sysania.shotl.features.signup.domain

/**
 * The steps shown inside the sign-up details screen, in order.
 */
enum class SignupView {
    USERNAME, EMAIL, PASSWORD, MULTI, TERMS_CONDITIONS, TERMS_CONDITIONS_AGE
}
