package com.sysania.shotl.common.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.legal.ui.AcknowledgmentsActivity
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.PrivacyPolicyActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.startStubServer
import com.sysania.stubs.ShotlStubServer
import com.sysania.utils.FlavorManagement
import java.util.Locale
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseActivityV2Test {
    private val server = ShotlStubServer()

    @After
    fun tearDown() {
        server.shutdown()
        Singleton.instance.currentLocation = null
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun host() = Robolectric.buildActivity(TermsAndConditionsActivity::class.java).setup().get().also { idle() }

    private fun TermsAndConditionsActivity.started() = shadowOf(this).nextStartedActivity
    private val Intent.cls get() = component?.className

    @Test
    fun menuOpensEachPageImprintHiddenForItochu() {
        Singleton.instance.currentLocation = null
        startStubServer(server)
        val a = host()
        val menu = a.findViewById<Toolbar>(R.id.toolbar).menu
        listOf(
            R.id.action_terms to TermsAndConditionsActivity::class.java,
            R.id.action_policy to PrivacyPolicyActivity::class.java,
            R.id.action_acknoledgments to AcknowledgmentsActivity::class.java,
            R.id.action_imprint to ImprintActivity::class.java
        ).forEach { (id, page) ->
            assertTrue(a.onOptionsItemSelected(menu.findItem(id)))
            assertEquals(page.name, a.started().cls)
        }
        val url = shadowOf(a.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals("http://${server.hostAndPort}/legal/terms?lang=${Locale.getDefault().language}", url)

        FlavorManagement.instance.configBy = "itochu"
        Singleton.instance.currentLocation = ShotlLocation(41.5, 2.25)
        val b = host()
        assertFalse(b.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_imprint).isVisible)
        assertTrue(shadowOf(b.findViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("&lat=41.5&lng=2.25"))
    }

    @Test
    fun codesBecomeToastsAndSnackbars() {
        val a = host()
        a.showToast("PASSWORD_INVALID")
        assertEquals(a.getString(R.string.invalid_username_password), ShadowToast.getTextOfLatestToast())
        a.showToast("SOME_CODE")
        assertEquals("SOME_CODE", ShadowToast.getTextOfLatestToast())
        a.showToast(null)
        assertEquals(a.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())

        a.showSnackbar("ERROR_NETWORK")
        idle()
        val bar = a.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        assertEquals(a.getString(R.string.error_network), bar.findViewById<TextView>(R.id.snackbar_text).text.toString())
        bar.findViewById<TextView>(R.id.snackbar_action).performClick()
        assertEquals(LoadingActivity::class.java.name, a.started().cls)
    }

    @Test
    fun locationNavigationAndCapFirstChar() {
        val a = host()
        a.handleNewLocation(Location("gps").apply { latitude = 41.5; longitude = 2.25 })
        a.handleNewLocation(null)
        assertEquals(ShotlLocation(41.5, 2.25), Singleton.instance.currentLocation)

        a.processNavigation(NavigationEvent.Forward(ImprintActivity()))
        assertEquals(ImprintActivity::class.java.name, a.started().cls)
        a.processNavigation(NavigationEvent.ForwardWithDirections(Direction(PrivacyPolicyActivity())))
        assertEquals(PrivacyPolicyActivity::class.java.name, a.started().cls)
        val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/x"))
        a.processNavigation(NavigationEvent.ForwardWithIntent(i))
        assertTrue(i.filterEquals(a.started()))

        with(a) {
            assertEquals("Hello", "hello".capFirstChar())
            assertEquals("", "".capFirstChar())
        }
    }

    @Test
    fun gpsDialogAndGooglePlayFallback() {
        val a = host()
        a.showDialogGPS()
        val gps = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(shadowOf(gps).isCancelable)
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, a.started().action)

        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${a.packageName}"))
        shadowOf(a.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(a.application).checkActivities(true)
        a.showNewVersionMandatory()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(web.data, a.started().data)
    }
}
