package com.sysania.shotl.features.loading.ui

import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun startedBy(): String? {
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    @Test
    fun appliesStoredEnvironmentAndRoutesBySession() {
        val app = RuntimeEnvironment.getApplication()
        ReloadEnvironmentsUrlUseCase(app).setEnvironmentLOCAL("10.0.0.2:8080")

        assertEquals(LaunchActivity::class.java.name, startedBy())
        assertEquals("http://10.0.0.2:8080/", ShotlCalls.baseUrl)

        LocalUserDataSource(app).session = "s1"
        assertEquals(MapServiceActivity::class.java.name, startedBy())
    }
}
