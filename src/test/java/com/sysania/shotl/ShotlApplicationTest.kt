package com.sysania.shotl

import android.content.pm.ApplicationInfo
import com.stripe.android.PaymentConfiguration
import com.sysania.shotl.features.launch.ui.LaunchViewModel
import com.sysania.shotl.features.payments.domain.model.StripePublishableKey
import com.sysania.utils.FlavorManagement
import com.sysania.utils.ShotlApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShotlApplicationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startSetsContextFlavorStripeKeyAndKoin() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app, ShotlApp.context)
        val debuggable = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        assertEquals(debuggable, FlavorManagement.instance.isDebug)
        assertEquals("mystart", FlavorManagement.instance.configBy)
        val key = if (debuggable) StripePublishableKey.TEST else StripePublishableKey.PRO
        assertEquals(key.key, PaymentConfiguration.getInstance(app).publishableKey)
        assertNotNull(GlobalContext.get().get<LaunchViewModel>())
    }
}
