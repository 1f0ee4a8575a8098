package com.sysania.shotl.features.launch.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.sysania.shotl.R
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.signup.ui.SignupActivity
import com.sysania.shotl.waitFor
import com.sysania.stubs.ShotlStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private val server = ShotlStubServer()

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.chooseLocal(ip: String) {
        type(R.id.edit_local_ip, ip)
        findViewById<TextView>(R.id.btn_env_local).performClick()
    }

    private fun Activity.send(countryCode: String, phone: String): Intent {
        type(R.id.edit_country_code, countryCode)
        type(R.id.edit_phone_number, phone)
        findViewById<TextView>(R.id.btn_send).performClick()
        var started: Intent? = null
        waitFor { shadowOf(this).nextStartedActivity.also { started = it } != null }
        return started!!
    }

    @Test
    fun legalLinkLocalEnvironmentAndPhoneRoutes() {
        server.start().addPassenger("+34600000001", "secret1")
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.txt_legal_documents).performClick()
        assertEquals(TermsAndConditionsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)

        activity.chooseLocal(server.hostAndPort)
        assertEquals("LOCAL", activity.findViewById<TextView>(R.id.txt_environment).text.toString())

        // The lookup formats the number; the next screen gets it as typed
        val login = activity.send("+34", "600 000 001")
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals("+34600 000 001", login.getStringExtra("phoneNumberParam"))

        val signup = activity.send("+34", "600000009")
        assertEquals(SignupActivity::class.java.name, signup.component?.className)
        assertEquals("+34600000009", signup.getStringExtra("phoneNumberParam"))
        assertEquals("+34", signup.getStringExtra("countryCodeParam"))

        // A new screen shows the stored choice and its IP
        val again = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals("LOCAL", again.findViewById<TextView>(R.id.txt_environment).text.toString())
        assertEquals(server.hostAndPort, again.findViewById<EditText>(R.id.edit_local_ip).text.toString())

        // Nothing listens on port 1: no connection
        again.chooseLocal("127.0.0.1:1")
        assertEquals(ErrorActivity::class.java.name, again.send("+34", "600000001").component?.className)
    }
}
