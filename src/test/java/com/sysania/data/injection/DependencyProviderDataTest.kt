/*
 * Checks that DependencyProviderData hands out one shared user repository. It also checks that the
 * repository reaches the stub server: the seeded passenger's existence check returns Ok.
 */
package com.sysania.data.injection

import com.sysania.shotl.AppTest
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DependencyProviderDataTest : AppTest() {

    @Test
    fun oneRepositoryThatReachesTheApi() = runBlocking<Unit> {
        startServer()
        val repository = DependencyProviderData.provideUserRepository()
        assertSame(repository, DependencyProviderData.provideUserRepository())
        assertEquals(MyResultV2.Ok(Unit), repository.checkPassengerExist("+34600000001"))
    }
}
