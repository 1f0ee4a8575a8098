/*
 * Contract for showing a given fragment as the next sign-up screen.
 */
package com.sysania.shotl.features.signup.ui

import androidx.fragment.app.Fragment

interface NavigatorDetailsSignup {
    fun navigate(screen: Fragment)
}
