package com.sysania.shotl.features.login.ui

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.shotl.R
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import com.sysania.shotl.startStubServer
import com.sysania.shotl.waitFor
import com.sysania.stubs.ShotlStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val server = ShotlStubServer()

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun onlyTheRightPasswordStoresTheSessionAndOpensMain() {
        startStubServer(server).addPassenger("+34600000001", "secret1")
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("phoneNumberParam", "+34600000001")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val password = activity.findViewById<EditText>(R.id.edit_password)
        val localUser = LocalUserDataSource(activity)

        password.setText("wrong1")
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.invalid_username_password), ShadowToast.getTextOfLatestToast())
        assertNull(localUser.session)
        assertNull(shadowOf(activity).nextStartedActivity)

        password.setText("secret1")
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MapServiceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNotNull(localUser.session)
        assertEquals(server.passengers.getValue("+34600000001").session, localUser.session)
    }
}
