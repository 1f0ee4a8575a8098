package com.sysania.shotl.features.mynotifications.ui

import android.view.View
import android.view.View.GONE
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.View.VISIBLE
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.shotl.R
import com.sysania.shotl.databinding.ItemMyNotificationBinding
import com.sysania.shotl.features.mynotifications.ui.manageSettings.ManageNotificationsActivity
import com.sysania.shotl.features.myrides.ui.MyRidesActivity
import com.sysania.shotl.startStubServer
import com.sysania.shotl.waitFor
import com.sysania.stubs.ShotlStubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyNotificationsActivityTest {

    private val server = ShotlStubServer().seed(File("stubs/server/seed.json").readText())

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    private fun RecyclerView.row(i: Int): ItemMyNotificationBinding {
        measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY))
        layout(0, 0, 1080, 20000)
        return (findViewHolderForAdapterPosition(i) as MyNotificationHolder).binding
    }

    @Test
    fun notificationsRowsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        assertEquals(listOf(MyNotificationsActivity::class.java.name, ManageNotificationsActivity::class.java.name),
            listOf(R.id.layout_my_notifications, R.id.layout_manage_notifications).map {
                activity.findViewById<View>(it).performClick()
                shadowOf(activity).nextStartedActivity.component!!.className
            })
    }

    @Test
    fun seededListRendersMarksUnreadReadAndOpensLinks() {
        startStubServer(server)
        val me = server.passengers.getValue("+34600000001").apply { session = "s1" }
        LocalUserDataSource(RuntimeEnvironment.getApplication()).session = "s1"
        val activity = Robolectric.buildActivity(MyNotificationsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_my_notifications)
        waitFor { list.adapter!!.itemCount == 4 }
        // n1, n2 payments; n3 info with link; n4 info, read: title, NEW tag, link, my-rides button
        assertEquals(listOf(listOf(VISIBLE, VISIBLE, GONE, VISIBLE), listOf(VISIBLE, VISIBLE, GONE, VISIBLE),
            listOf(GONE, VISIBLE, VISIBLE, GONE), listOf(GONE, GONE, GONE, GONE)),
            (0..3).map { list.row(it).run { listOf(holderTxtTitle, holderTagNew, holderTxtLink, btnGoToMyRides).map { it.visibility } } })
        val red = ContextCompat.getColor(activity, R.color.sh_red)
        assertEquals(listOf(activity.getString(R.string.payment_error) to red,
            activity.getString(R.string.payment_authentication_error) to red),
            (0..1).map { list.row(it).holderTxtTitle.run { text.toString() to currentTextColor } })

        // tapping read n4 must post nothing: its server flag, unset here, stays unset
        me.notifications[3].read = false
        list.row(3).holder.performClick()
        list.row(2).holderTxtLink.performClick()
        val link = shadowOf(activity).nextStartedActivity
        list.row(0).btnGoToMyRides.performClick()
        assertEquals(MyRidesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val page = Robolectric.buildActivity(MyNotificationLinkActivity::class.java, link).setup().get()
        assertEquals("https://www.example.com/news/new-stops",
            shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        list.row(0).holder.performClick()
        waitFor { me.notifications[0].read == true && list.row(0).holderTagNew.visibility == GONE }
        assertEquals(false, me.notifications[3].read)
    }
}
