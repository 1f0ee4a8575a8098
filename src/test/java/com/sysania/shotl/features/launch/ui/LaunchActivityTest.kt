/*
 * Walks LaunchActivity through its routes. The legal link opens the terms page, and choosing the
 * local environment with the stub server's address repoints the app. A seeded phone leads to login
 * and an unknown one to signup. The environment choice survives a new launch, and an unreachable
 * local address ends in ErrorActivity.
 */
package com.sysania.shotl.features.launch.ui

import android.app.Activity
import com.sysania.shotl.AppTest
import com.sysania.shotl.R
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.signup.ui.SignupActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchActivityTest : AppTest() {

    /**
     * Typing the address and clicking the local button switches the environment to LOCAL at that
     * host and port.
     */
    private fun Activity.chooseLocal(ip: String) {
        type(R.id.edit_local_ip, ip)
        click(R.id.btn_env_local)
    }

    private fun Activity.send(phone: String) {
        type(R.id.edit_country_code, "+34")
        type(R.id.edit_phone_number, phone)
        click(R.id.btn_send)
    }

    @Test
    fun legalLinkLocalEnvironmentAndPhoneRoutes() {
        // Starts the server without pointing the app at it; chooseLocal does that through the UI.
        server.start()
        val activity = start<LaunchActivity>()
        activity.click(R.id.txt_legal_documents)
        activity.opened<TermsAndConditionsActivity>()

        activity.chooseLocal(server.hostAndPort)
        assertEquals("LOCAL", activity.text(R.id.txt_environment))

        // The lookup formats the number; the next screen gets it as typed
        activity.send("600 000 001")
        // The seeded passenger goes to login, and the number is passed with its spaces, as typed.
        assertEquals("+34600 000 001", activity.waitOpened<LoginActivity>().getStringExtra("phoneNumberParam"))
        activity.send("600000009")
        val signup = activity.waitOpened<SignupActivity>()
        // An unknown number goes to signup, with the country code also passed on its own.
        assertEquals("+34600000009", signup.getStringExtra("phoneNumberParam"))
        assertEquals("+34", signup.getStringExtra("countryCodeParam"))

        val again = start<LaunchActivity>()
        // A fresh launch shows the saved environment and address, so the choice persists.
        assertEquals(listOf("LOCAL", server.hostAndPort), listOf(again.text(R.id.txt_environment), again.text(R.id.edit_local_ip)))

        // Nothing listens on port 1: no connection
        again.chooseLocal("127.0.0.1:1")
        again.send("600000001")
        again.waitOpened<ErrorActivity>()
    }
}
