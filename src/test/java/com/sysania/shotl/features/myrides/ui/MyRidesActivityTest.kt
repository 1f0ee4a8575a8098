/*
 * Checks how the ride history renders the six seeded rides of a logged-in passenger: date and time
 * texts, status labels, passenger counts, prices, payment errors and view visibility. Rows are
 * taken by position after the adapter reaches the expected count. One holder is rendered with a
 * bare ride and then rebound, to show that nothing sticks from the previous bind. The file also
 * covers the fare breakdown dialog and two failure paths: an error answer and a dropped
 * connection.
 */
package com.sysania.shotl.features.myrides.ui

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.AppTest
import com.sysania.shotl.R
import com.sysania.shotl.features.error.ui.ErrorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class MyRidesActivityTest : AppTest() {

    /**
     * The list fills after the screen starts, so holders are fetched only once the adapter holds
     * count items; fetching earlier would read a shorter list.
     */
    private fun RecyclerView.rows(count: Int): List<View> {
        waitFor { adapter!!.itemCount == count }
        return (0 until count).map { holderAt(it).itemView }
    }

    private fun seededRides(): List<View> {
        logIn()
        return start<MyRidesActivity>().findViewById<RecyclerView>(R.id.rv_my_rides).rows(6)
    }

    private fun View.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }
    private fun View.vis(vararg ids: Int) = ids.map { findViewById<View>(it).visibility }

    @Test
    fun rowsShowTimesStatusPassengersAndPaymentErrors() {
        // Destructuring takes the first five rows in adapter order, so the seed's ride order
        // decides which row plays which role.
        val (current, finished, cancelled, unpaid, requireAction) = seededRides()
        // current scheduled ride: day and pickup time in Europe/Madrid (07:30 UTC)
        assertEquals(listOf("Monday, June 3, 2030", "Code: A1B2", "1 passenger", "Sant Cugat", "Pickup time: 09:30", "€2.50"),
            current.texts(R.id.txt_day, R.id.txt_code, R.id.txt_passengers, R.id.txt_area_name,
                R.id.txt_expected_pickup_time, R.id.txt_price_amount_currency))
        // The scheduled ride shows expected pickup and the delete icon, with no duration block and
        // no wheelchair. The finished ride below swaps pickup for duration and shows wheelchair.
        assertEquals(listOf(VISIBLE, GONE, VISIBLE, GONE), current.vis(R.id.layout_expected_pickup_time,
            R.id.layout_time_duration, R.id.img_delete, R.id.layout_wheelchair))
        assertEquals(listOf("09:19", "18 min"), finished.texts(R.id.txt_time_hour, R.id.txt_duration_min))
        assertEquals(listOf(GONE, VISIBLE, VISIBLE), finished.vis(R.id.layout_expected_pickup_time,
            R.id.layout_time_duration, R.id.layout_wheelchair))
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
        val red = ContextCompat.getColor(app, R.color.sh_red)
        // The expected value is true only for the unpaid row: both price texts must be red there
        // and not both red on the current ride.
        for (row in listOf(unpaid, current)) assertEquals(row == unpaid, listOf(R.id.txt_total_price,
            R.id.txt_price_amount_currency).all { row.findViewById<TextView>(it).currentTextColor == red })
    }

    @Test
    fun reusedRowShowsWhatTheNextRideHas() {
        val row = seededRides()[5]
        val list = row.parent as RecyclerView
        val holder = list.getChildViewHolder(row) as MyRideHolder
        // no tab, type, code, day, passengers, duration or payments
        holder.render(Ride(status = Ride.STATUS.CANCELLED_BY_SYSTEM))
        assertEquals(listOf(GONE, GONE), holder.itemView.vis(R.id.holder, R.id.txt_view_break_down))
        // Rebinding the real sixth ride must turn each hidden view back on, so rendering has to
        // set visibility both ways.
        list.adapter!!.bindViewHolder(holder, 5)
        assertEquals(List(6) { VISIBLE }, holder.itemView.vis(R.id.holder, R.id.txt_day, R.id.txt_code,
            R.id.txt_passengers, R.id.txt_duration, R.id.txt_duration_min))
    }

    @Test
    fun breakdownDialogShowsZonesRowsAndTotal() {
        val rides = seededRides()
        // The three passengers are the 2 adults and 1 child listed below, and €5.00 + €1.50 gives
        // the €6.50 total.
        assertEquals(listOf("3 passengers"), rides[5].texts(R.id.txt_passengers))
        rides[5].findViewById<View>(R.id.txt_view_break_down).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // rootView of any view in the dialog gives its content, so the same texts helper works
        // inside the dialog.
        val content = dialog.findViewById<View>(R.id.txt_zones).rootView
        assertEquals(listOf("From Zone A to Zone B", "€6.50"), content.texts(R.id.txt_zones, R.id.txt_price_amount_currency))
        assertEquals(listOf("2 x ADULT", "€5.00", "1 x CHILD", "€1.50"),
            content.findViewById<RecyclerView>(R.id.rv_passenger_breakdown).rows(2).flatMap { it.texts(R.id.txt_description, R.id.txt_amount) })
        dialog.findViewById<View>(R.id.BtnOk).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun errorIsToastedAndNoConnectionOpensErrorScreen() {
        startServer()
        start<MyRidesActivity>()
        // No logIn here, so the rides request has no session and is refused; its message appears
        // as a toast.
        assertEquals("Authentication error", latestToast())
        server.shutdown()
        // After shutdown the request cannot connect, and that must open the error screen rather
        // than show a toast.
        start<MyRidesActivity>().waitOpened<ErrorActivity>()
    }
}
