package com.sysania.data.datasource.cloud

import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes.NotFound
import com.sysania.domain.api.shotl.responses.ApiErrorTypes.UnknownError
import com.sysania.domain.entities.resetpassword.*
import com.sysania.domain.entities.signup.*
import com.sysania.shotl.startStubServer
import com.sysania.stubs.ShotlStubServer
import com.sysania.utils.common.MyResult
import com.sysania.utils.common.MyResultV2
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudUserDataSourceV2Test {
    private val server = ShotlStubServer().seed(File("stubs/server/seed.json").readText())
    private val phone = "+34600000001"
    private val newPhone = "+34600000009"
    private val ok = MyResultV2.Ok(Unit)
    private lateinit var cloud: CloudUserDataSourceV2

    @Before
    fun setUp() {
        startStubServer(server)
        cloud = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private suspend fun login(password: String = "secret1") =
        (cloud.login(BodyLogin(phone, password)) as MyResultV2.Ok).value.session
            .also { GlobalContext.get().get<LocalUserDataSource>().session = it }

    private fun err(result: MyResultV2<*, ApiError>) = (result as MyResultV2.Err).error.run { errorType to error?.message }

    @Test
    fun okCases() = runBlocking<Unit> {
        assertEquals(ok, cloud.checkPassengerExistFromApi(phone))
        val session = login()
        assertEquals(ok, cloud.updateProfile("Ana B", null, true))
        assertEquals(ok, cloud.changePassword("secret1", "secret9"))
        assertEquals(ok, cloud.saveTerms(BodySaveTerms(true, true)))
        assertEquals(ok, cloud.sendPlayerId(session, "p7"))
        server.passengers[phone]!!.run {
            assertEquals(listOf("Ana B", true, "secret9", true, "p7"), listOf(fullname, wheelchair, password, termsAccepted, playerId))
        }
        assert((cloud.getEphemeralKey() as MyResult.Ok).value!!.secret!!.isNotEmpty())

        val token = (cloud.startSignupFlow() as MyResultV2.Ok).value
        val step = SignupStepParams(token, newPhone)
        assertEquals(MyResultV2.Ok(SignupStepInfo()), cloud.validateSignupStep(step))
        val all = step.copy(verificationCode = server.outbox[newPhone], username = "Eva",
            email = "eva@example.com", password = "secret3", isTermsVerified = true)
        assertEquals(MyResultV2.Ok(SignupStepInfo()), cloud.validateSignupStep(all))
        assertEquals(ok, cloud.signup(all))
        assertEquals("Eva", server.passengers[newPhone]!!.fullname)

        val reset = (cloud.resetPasswordAuthorize(ResetPasswordAuthorizeParams(phone)) as MyResultV2.Ok).value!!
        assertEquals(ok, cloud.resetPasswordCheck(ResetPasswordCheckParams(reset, server.outbox[phone]!!)))
        assertEquals(ok, cloud.resetPasswordConfirm(ResetPasswordConfirmParams(reset, "secret5")))
        assertEquals(ok, cloud.logout())
        login("secret5")
        assertEquals(ok, cloud.deleteAccount())
        assertEquals(null, server.passengers[phone])
    }

    @Test
    fun errNotFound() = runBlocking<Unit> {
        assertEquals(NotFound to "PASSENGER_NOT_FOUND", err(cloud.checkPassengerExistFromApi(newPhone)))
        assertEquals(NotFound to "USERNAME_INVALID", err(cloud.login(BodyLogin(newPhone, "secret1"))))
        assertEquals(NotFound to "PASSENGER_NOT_FOUND", err(cloud.resetPasswordAuthorize(ResetPasswordAuthorizeParams(newPhone))))
    }

    @Test
    fun errWithServerMessage() = runBlocking<Unit> {
        assertEquals(UnknownError to "PASSWORD_INVALID", err(cloud.login(BodyLogin(phone, "wrong"))))
        listOf(cloud.logout(), cloud.deleteAccount(), cloud.updateProfile("A", null, false),
            cloud.saveTerms(BodySaveTerms(true, true)), cloud.sendPlayerId("bad", "p7"))
            .forEach { assertEquals(UnknownError to "AUTHENTICATION_ERROR", err(it)) }
        assertEquals(ApiError(UnknownError, ApiError.Error("AUTHENTICATION_ERROR")), (cloud.getEphemeralKey() as MyResult.Err).error)
        login()
        assertEquals(UnknownError to "PASSWORD_INVALID", err(cloud.changePassword("wrong", "secret9")))
        val token = (cloud.startSignupFlow() as MyResultV2.Ok).value
        assertEquals(UnknownError to "PHONE_ALREADY_REGISTERED", err(cloud.validateSignupStep(SignupStepParams(token, phone))))
        assertEquals(UnknownError to "INVALID_FIELD", err(cloud.signup(SignupStepParams(token, newPhone, isTermsVerified = true))))
        assertEquals(UnknownError to "VERIFICATION_CODE_INVALID", err(cloud.resetPasswordCheck(ResetPasswordCheckParams("t", "0000"))))
        assertEquals(UnknownError to "INVALID_FIELD", err(cloud.resetPasswordConfirm(ResetPasswordConfirmParams("t", "secret5"))))
    }

    @Test
    fun noInternetWhenDown() = runBlocking<Unit> {
        server.shutdown()
        listOf(cloud.login(BodyLogin(phone, "secret1")), cloud.checkPassengerExistFromApi(phone),
            cloud.updateProfile("A", null, false), cloud.logout(), cloud.deleteAccount(), cloud.changePassword("a", "b"),
            cloud.startSignupFlow(), cloud.validateSignupStep(SignupStepParams()), cloud.signup(SignupStepParams()),
            cloud.saveTerms(BodySaveTerms(true, true)), cloud.resetPasswordAuthorize(ResetPasswordAuthorizeParams(phone)),
            cloud.resetPasswordCheck(ResetPasswordCheckParams("t", "0000")),
            cloud.resetPasswordConfirm(ResetPasswordConfirmParams("t", "p")), cloud.sendPlayerId("s", "p7"))
            .forEach { assertEquals(MyResultV2.NoInternet, it) }
        assertEquals(MyResult.NoInternet(Unit), cloud.getEphemeralKey())
    }
}
