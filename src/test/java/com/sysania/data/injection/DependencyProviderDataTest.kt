package com.sysania.data.injection

import com.sysania.shotl.startStubServer
import com.sysania.stubs.ShotlStubServer
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DependencyProviderDataTest {
    private val server = ShotlStubServer().apply { addPassenger("+34600000001", "secret1") }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun oneRepositoryThatReachesTheApi() = runBlocking<Unit> {
        startStubServer(server)
        val repository = DependencyProviderData.provideUserRepository()
        assertSame(repository, DependencyProviderData.provideUserRepository())
        assertEquals(MyResultV2.Ok(Unit), repository.checkPassengerExist("+34600000001"))
    }
}
