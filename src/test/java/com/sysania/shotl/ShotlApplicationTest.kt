/*
 * Checks what application start-up leaves behind. ShotlApp.context is the app, and the debug flag
 * matches the manifest's debuggable bit. configBy is "mystart", and Stripe holds the test key when
 * debuggable and the production key otherwise.
 */
package com.sysania.shotl

import android.content.pm.ApplicationInfo
import com.stripe.android.PaymentConfiguration
import com.sysania.shotl.features.launch.ui.LaunchViewModel
import com.sysania.shotl.features.payments.domain.model.StripePublishableKey
import com.sysania.utils.FlavorManagement
import com.sysania.utils.ShotlApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

class ShotlApplicationTest : AppTest() {

    @Test
    fun startSetsContextFlavorStripeKeyAndKoin() {
        assertEquals(app, ShotlApp.context)
        val debuggable = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        assertEquals(debuggable, FlavorManagement.instance.isDebug)
        assertEquals("mystart", FlavorManagement.instance.configBy)
        val key = if (debuggable) StripePublishableKey.TEST else StripePublishableKey.PRO
        assertEquals(key.key, PaymentConfiguration.getInstance(app).publishableKey)
        // Fails with a Koin exception if any dependency of LaunchViewModel cannot be resolved.
        GlobalContext.get().get<LaunchViewModel>()
    }
}
