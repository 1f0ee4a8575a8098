/*
 * Uses TermsAndConditionsActivity as a host to test shared base-activity behaviour. This covers
 * toolbar menu routing and the legal page URL built from the server address, language and optional
 * location. It also covers hiding the imprint item for ITOCHU, turning codes into toasts and
 * snackbars, each navigation event type, and the mandatory-update dialog opening the store page.
 */
package com.sysania.shotl.common.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.AppTest
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.legal.ui.AcknowledgmentsActivity
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.PrivacyPolicyActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.utils.FlavorManagement
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class BaseActivityV2Test : AppTest() {

    /**
     * idle() runs pending main-looper work so the menu and the web view load are in place before
     * assertions.
     */
    private fun host() = start<TermsAndConditionsActivity>().also { idle() }

    @Test
    fun menuOpensEachPageImprintHiddenForItochu() {
        startServer()
        val a = host()
        val menu = a.findViewById<Toolbar>(R.id.toolbar).menu
        listOf(
            R.id.action_terms to TermsAndConditionsActivity::class.java,
            R.id.action_policy to PrivacyPolicyActivity::class.java,
            R.id.action_acknoledgments to AcknowledgmentsActivity::class.java,
            R.id.action_imprint to ImprintActivity::class.java
        ).forEach { (id, page) ->
            assertTrue(a.onOptionsItemSelected(menu.findItem(id)))
            // nextStartedActivity removes the intent it returns, so each check sees only the one
            // started by that menu item.
            assertEquals(page.name, shadowOf(a).nextStartedActivity.component?.className)
        }
        // Without a current location the URL ends at the language; no lat or lng is appended.
        assertEquals("http://${server.hostAndPort}/legal/terms?lang=${Locale.getDefault().language}", a.loadedUrl())

        // Set before host() so the second activity reads both while it is created.
        FlavorManagement.instance.configBy = "itochu"
        Singleton.instance.currentLocation = ShotlLocation(41.5, 2.25)
        val b = host()
        assertFalse(b.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_imprint).isVisible)
        // 41.5 and 2.25 print without rounding, so the suffix matches exactly.
        assertTrue(b.loadedUrl().endsWith("&lat=41.5&lng=2.25"))
    }

    @Test
    fun codesBecomeToastsAndSnackbars() {
        val a = host()
        // An unknown code is shown as-is, while null falls back to the generic error message.
        a.showToast("SOME_CODE")
        assertEquals("SOME_CODE", latestToast())
        a.showToast(null)
        assertEquals(a.getString(R.string.something_went_wrong), latestToast())

        // ERROR_NETWORK maps to its string resource; idle() lets the snackbar appear before its
        // text is read.
        a.showSnackbar("ERROR_NETWORK")
        idle()
        assertEquals(a.getString(R.string.error_network), a.text(R.id.snackbar_text))
        a.click(R.id.snackbar_action)
        a.opened<LoadingActivity>()
    }

    @Test
    fun navigationEventsAndGooglePlayFallback() {
        val a = host()
        a.processNavigation(NavigationEvent.Forward(ImprintActivity()))
        a.opened<ImprintActivity>()
        a.processNavigation(NavigationEvent.ForwardWithDirections(Direction(PrivacyPolicyActivity())))
        a.opened<PrivacyPolicyActivity>()
        val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/x"))
        a.processNavigation(NavigationEvent.ForwardWithIntent(i))
        // filterEquals compares action, data, type, class and categories, not extras, so the very
        // intent passed in was started.
        assertTrue(i.filterEquals(shadowOf(a).nextStartedActivity))

        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${a.packageName}"))
        shadowOf(a.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // With checkActivities(true), startActivity throws for any intent nothing resolves. Only
        // the http store URL above has a resolver, so it is the one that can open.
        shadowOf(a.application).checkActivities(true)
        a.showNewVersionMandatory()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Only the data URI is compared: it must be this package's store page.
        assertEquals(web.data, shadowOf(a).nextStartedActivity.data)
    }
}
