/*
 * Checks that the loading screen finishes itself on every start and routes from stored state: a
 * stored local environment sets the API base URL, and the screen opens launch without a session
 * and the map screen once one is stored.
 */
package com.sysania.shotl.features.loading.ui

import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.shotl.AppTest
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoadingActivityTest : AppTest() {

    private fun loaded() = start<LoadingActivity>().also { assertTrue(it.isFinishing) }

    @Test
    fun appliesStoredEnvironmentAndRoutesBySession() {
        ReloadEnvironmentsUrlUseCase(app).setEnvironmentLOCAL("10.0.0.2:8080")
        loaded().opened<LaunchActivity>()
        assertEquals("http://10.0.0.2:8080/", ShotlCalls.baseUrl)

        // This is the same screen started a second time with only the stored session changed, so
        // the different target comes from that session.
        LocalUserDataSource(app).session = "s1"
        loaded().opened<MapServiceActivity>()
    }
}
