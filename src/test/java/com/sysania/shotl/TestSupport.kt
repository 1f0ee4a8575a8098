package com.sysania.shotl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.stubs.ShotlStubServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Base of the app's tests: a seeded stub server, and the shared state each test leaves clean. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app = RuntimeEnvironment.getApplication()
    val server = ShotlStubServer().seed(File("stubs/server/seed.json").readText())

    @After
    fun tearDown() {
        server.shutdown()
        Singleton.instance.currentLocation = null
        stopKoin()
    }

    /** Points the app at a server through the LOCAL environment. */
    fun pointAt(hostAndPort: String) = ReloadEnvironmentsUrlUseCase(app).run {
        setEnvironmentLOCAL(hostAndPort)
        reloadEnvironment()
    }

    fun startServer() = server.start().also { pointAt(it.hostAndPort) }

    /** Starts the server with the seeded passenger +34600000001 logged in, and returns that passenger. */
    fun logIn() = startServer().passengers.getValue("+34600000001").also {
        it.session = "s1"
        LocalUserDataSource(app).session = "s1"
    }

    inline fun <reified A : Activity> start(extras: Intent.() -> Unit = {}): A =
        Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).apply(extras)).setup().get()

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in 5 s" }
            Thread.sleep(10)
        }
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun latestToast(): String {
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Asserts that the next activity this one started is [A], and returns its intent. */
    inline fun <reified A> Activity.opened(): Intent = shadowOf(this).nextStartedActivity.also {
        assertEquals(A::class.java.name, it?.component?.className)
    }

    inline fun <reified A> Activity.waitOpened(): Intent {
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return opened<A>()
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun Activity.loadedUrl(): String = shadowOf(findViewById<WebView>(R.id.webview)).lastLoadedUrl

    /** Lays the list out tall enough for all its rows, and returns the holder of row [i]. */
    fun RecyclerView.holderAt(i: Int): RecyclerView.ViewHolder {
        measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!
    }
}
