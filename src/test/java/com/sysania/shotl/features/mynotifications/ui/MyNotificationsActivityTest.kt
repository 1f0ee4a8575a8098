/*
 * Tests two things: the notifications hub, whose two rows open their screens, and the list of a
 * logged-in user's notifications. The list test waits for four items and reads each row's binding.
 * It checks which views show, the red titles of the payment rows, and where the link and my-rides
 * button lead. It also checks that tapping an unread row marks it read on the server and hides its
 * NEW tag.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sysania.shotl.AppTest
import com.sysania.shotl.R
import com.sysania.shotl.features.mynotifications.ui.manageSettings.ManageNotificationsActivity
import com.sysania.shotl.features.myrides.ui.MyRidesActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class MyNotificationsActivityTest : AppTest() {

    @Test
    fun notificationsRowsOpenTheirScreens() {
        val activity = start<NotificationsActivity>()
        activity.click(R.id.layout_my_notifications)
        activity.opened<MyNotificationsActivity>()
        activity.click(R.id.layout_manage_notifications)
        activity.opened<ManageNotificationsActivity>()
    }

    @Test
    fun seededListRendersMarksUnreadReadAndOpensLinks() {
        // me is the passenger record whose notifications' read flags are set and checked around
        // the taps.
        val me = logIn()
        val activity = start<MyNotificationsActivity>()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_my_notifications)
        waitFor { list.adapter!!.itemCount == 4 }
        fun row(i: Int) = (list.holderAt(i) as MyNotificationHolder).binding
        // n1 payment; n3 info with link; n4 info, read: title, NEW tag, link, my-rides button
        assertEquals(listOf(listOf(VISIBLE, VISIBLE, GONE, VISIBLE), listOf(GONE, VISIBLE, VISIBLE, GONE), listOf(GONE, GONE, GONE, GONE)),
            listOf(0, 2, 3).map { row(it).run { listOf(holderTxtTitle, holderTagNew, holderTxtLink, btnGoToMyRides).map { it.visibility } } })
        val red = ContextCompat.getColor(activity, R.color.sh_red)
        assertEquals(listOf(activity.getString(R.string.payment_error) to red,
            activity.getString(R.string.payment_authentication_error) to red),
            (0..1).map { row(it).holderTxtTitle.run { text.toString() to currentTextColor } })

        // tapping read n4 must post nothing: its server flag, unset here, stays unset
        me.notifications[3].read = false
        row(3).holder.performClick()
        row(2).holderTxtLink.performClick()
        val link = activity.opened<MyNotificationLinkActivity>()
        row(0).btnGoToMyRides.performClick()
        activity.opened<MyRidesActivity>()
        // The extras that opened the link screen start a fresh one, so the URL it loads is the
        // link carried by the n3 row.
        assertEquals("https://www.example.com/news/new-stops", start<MyNotificationLinkActivity> { putExtras(link) }.loadedUrl())

        row(0).holder.performClick()
        // Only row 0 was tapped while unread, so only its flag may flip; n4's flag must stay false
        // as set above.
        waitFor { me.notifications[0].read == true && row(0).holderTagNew.visibility == GONE }
        assertEquals(false, me.notifications[3].read)
        // a row that hid its title shows it when reused for a payment notification
        val reused = list.holderAt(3) as MyNotificationHolder
        list.adapter!!.bindViewHolder(reused, 0)
        assertEquals(VISIBLE, reused.binding.holderTxtTitle.visibility)
    }
}
