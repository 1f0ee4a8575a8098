package com.sysania.shotl.features.signup.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sysania.shotl.R

/**
 * The actions of SmsCodeSignupFragment in nav_signup, as Safe Args would generate them.
 */
class SmsCodeSignupFragmentDirections private constructor() {
    companion object {
        fun navToLocationSignupFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_to_location_signup_fragment)
    }
}
