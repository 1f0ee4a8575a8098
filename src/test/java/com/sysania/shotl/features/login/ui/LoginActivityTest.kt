/*
 * Drives the login screen against the test server. A wrong password must show the
 * invalid-credentials toast, store no session and start nothing. The right password must open the
 * map screen and keep locally the session the server holds for that phone.
 */
package com.sysania.shotl.features.login.ui

import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.shotl.AppTest
import com.sysania.shotl.R
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginActivityTest : AppTest() {

    @Test
    fun onlyTheRightPasswordStoresTheSessionAndOpensMain() {
        startServer()
        val activity = start<LoginActivity> { putExtra("phoneNumberParam", "+34 600 000 001") }
        val localUser = LocalUserDataSource(app)

        activity.type(R.id.edit_password, "wrong1")
        activity.click(R.id.btn_login)
        assertEquals(activity.getString(R.string.invalid_username_password), latestToast())
        assertNull(localUser.session)
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.type(R.id.edit_password, "secret1")
        activity.click(R.id.btn_login)
        activity.waitOpened<MapServiceActivity>()
        // The passenger is looked up by the number without spaces, although the extra was given
        // with spaces.
        assertEquals(server.passengers.getValue("+34600000001").session!!, localUser.session)
    }
}
