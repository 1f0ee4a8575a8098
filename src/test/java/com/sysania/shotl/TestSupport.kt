package com.sysania.shotl

import android.os.Looper
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.stubs.ShotlStubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts a stub server and points the app at it through the LOCAL environment. */
fun startStubServer(server: ShotlStubServer = ShotlStubServer()): ShotlStubServer {
    server.start()
    ReloadEnvironmentsUrlUseCase(RuntimeEnvironment.getApplication()).run {
        setEnvironmentLOCAL(server.hostAndPort)
        reloadEnvironment()
    }
    return server
}

/** Runs the main looper until the condition holds (network answers arrive on other threads). */
fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}
