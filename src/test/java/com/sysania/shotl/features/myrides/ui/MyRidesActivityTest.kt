package com.sysania.shotl.features.myrides.ui

import android.view.View
import android.view.View.GONE
import android.view.View.MeasureSpec
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.shotl.R
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.startStubServer
import com.sysania.shotl.waitFor
import com.sysania.stubs.ShotlStubServer
import com.sysania.utils.common.MyResultV2
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyRidesActivityTest {

    private val server = ShotlStubServer().seed(File("stubs/server/seed.json").readText())

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    /** Opens the screen, logged in as the seeded passenger with six rides unless [login] is false. */
    private fun open(login: Boolean = true) = Robolectric.buildActivity(MyRidesActivity::class.java).also {
        if (login) LocalUserDataSource(RuntimeEnvironment.getApplication()).session = runBlocking {
            (GlobalContext.get().get<ShotlCalls>().login(BodyLogin("+34600000001", "secret1")) as MyResultV2.Ok).value.session
        }
    }.setup().get()

    /** Lays the list out tall enough for all its rows. */
    private fun RecyclerView.rows(count: Int): List<View> {
        waitFor { adapter!!.itemCount == count }
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return (0 until count).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }
    private fun View.vis(vararg ids: Int) = ids.map { findViewById<View>(it).visibility }

    @Test
    fun rowsShowTimesStatusPassengersAndPaymentErrors() {
        startStubServer(server)
        val rows = open().findViewById<RecyclerView>(R.id.rv_my_rides).rows(6)
        val (current, finished, cancelled, unpaid, requireAction) = rows
        // current scheduled ride: day and pickup time in Europe/Madrid (07:30 UTC)
        assertEquals(listOf("Monday, June 3, 2030", "Code: A1B2", "1 passenger", "Sant Cugat", "Pickup time: 09:30", "€2.50"),
            current.texts(R.id.txt_day, R.id.txt_code, R.id.txt_passengers, R.id.txt_area_name,
                R.id.txt_expected_pickup_time, R.id.txt_price_amount_currency))
        assertEquals(listOf(VISIBLE, GONE, VISIBLE, GONE, GONE), current.vis(R.id.layout_expected_pickup_time,
            R.id.layout_time_duration, R.id.img_delete, R.id.layout_wheelchair, R.id.layout_payment_error))
        assertEquals(listOf("09:19", "18 min"), finished.texts(R.id.txt_time_hour, R.id.txt_duration_min))
        assertEquals(listOf(GONE, VISIBLE, VISIBLE, GONE), finished.vis(R.id.layout_expected_pickup_time,
            R.id.layout_time_duration, R.id.layout_wheelchair, R.id.txt_cancelled))
        // cancelled: expected time, no duration, no price (0 EUR)
        assertEquals(listOf("18:00"), cancelled.texts(R.id.txt_time_hour))
        assertEquals(listOf(VISIBLE, GONE, GONE, GONE),
            cancelled.vis(R.id.txt_cancelled, R.id.txt_duration_min, R.id.img_delete, R.id.layout_price))
        assertEquals(listOf("No credit card on file", "€3.00"), unpaid.texts(R.id.txt_payment_error, R.id.txt_price_amount_currency))
        assertEquals(listOf(VISIBLE, VISIBLE, GONE),
            unpaid.vis(R.id.layout_payment_error, R.id.txt_change_payment_method, R.id.txt_require_authentication))
        assertEquals(listOf("Authentication requested", "Authenticate again"),
            requireAction.texts(R.id.txt_payment_error, R.id.txt_require_authentication))
        assertEquals(listOf(VISIBLE, GONE), requireAction.vis(R.id.txt_require_authentication, R.id.txt_change_payment_method))
        val red = ContextCompat.getColor(unpaid.context, R.color.sh_red)
        for (row in listOf(unpaid, requireAction, current)) assertEquals(row != current, listOf(R.id.txt_total_price,
            R.id.txt_price_amount_currency).all { row.findViewById<TextView>(it).currentTextColor == red })
        assertEquals(listOf("3 passengers"), rows[5].texts(R.id.txt_passengers))
    }

    @Test
    fun breakdownDialogShowsZonesRowsAndTotal() {
        startStubServer(server)
        open().findViewById<RecyclerView>(R.id.rv_my_rides).rows(6)[5].findViewById<View>(R.id.txt_view_break_down).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<View>(R.id.txt_zones).rootView
        assertEquals(listOf("From Zone A to Zone B", "€6.50"), content.texts(R.id.txt_zones, R.id.txt_price_amount_currency))
        assertEquals(listOf("2 x ADULT", "€5.00", "1 x CHILD", "€1.50"),
            content.findViewById<RecyclerView>(R.id.rv_passenger_breakdown).rows(2).flatMap { it.texts(R.id.txt_description, R.id.txt_amount) })
        dialog.findViewById<View>(R.id.BtnOk).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun errorIsToastedAndNoConnectionOpensErrorScreen() {
        startStubServer(server)
        open(login = false)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Authentication error", ShadowToast.getTextOfLatestToast())
        server.shutdown()
        val activity = open(login = false)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ErrorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
