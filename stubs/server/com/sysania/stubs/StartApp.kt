/*
 * Starts the app under Robolectric, its host here: the stub Shotl API server seeded from
 * stubs/server/seed.json, the LOCAL environment pointed at it, then the manifest's launcher
 * activity. Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.sysania.stubs

import android.app.Activity
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = ShotlStubServer().seed(File("stubs/server/seed.json").readText()).start()
        val app = RuntimeEnvironment.getApplication()
        ReloadEnvironmentsUrlUseCase(app).setEnvironmentLOCAL(server.hostAndPort)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Shotl started ${launcher.simpleName} against http://${server.hostAndPort}/, " +
            "which opened ${shadowOf(activity).nextStartedActivity?.component?.shortClassName}")
        stopKoin()
        server.shutdown()
    }
}
