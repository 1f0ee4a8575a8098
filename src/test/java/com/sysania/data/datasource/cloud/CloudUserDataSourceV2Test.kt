/*
 * Exercises CloudUserDataSourceV2 against the seeded stub server and checks both the returned
 * results and the server's stored state. okCases runs one passenger through a full ordered
 * lifecycle: existence check, login, profile, password, terms and player-id updates, ephemeral
 * key, a new signup, password reset, logout, a second login and deletion. Each step depends on the
 * state the previous ones left. The error test checks the error type and server message pair for
 * several failures. It then stops the server to show a refused connection becomes NoInternet.
 */
package com.sysania.data.datasource.cloud

import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes.NotFound
import com.sysania.domain.api.shotl.responses.ApiErrorTypes.UnknownError
import com.sysania.domain.entities.resetpassword.*
import com.sysania.domain.entities.signup.*
import com.sysania.shotl.AppTest
import com.sysania.utils.common.MyResult
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

class CloudUserDataSourceV2Test : AppTest() {
    private val phone = "+34600000001"
    private val newPhone = "+34600000009"
    private val ok = MyResultV2.Ok(Unit)
    /**
     * Property initialisers and init run in declaration order, so this is resolved before init
     * starts the server and points the app at it.
     */
    private val cloud: CloudUserDataSourceV2 = GlobalContext.get().get()

    init {
        startServer()
    }

    /**
     * Saves the session in LocalUserDataSource so later calls can send it. A failed login throws
     * ClassCastException at the cast to Ok.
     */
    private suspend fun login(password: String = "secret1") =
        (cloud.login(BodyLogin(phone, password)) as MyResultV2.Ok).value.session
            .also { LocalUserDataSource(app).session = it }

    /**
     * Reduces an error to its type and server message for one-line asserts; a result that is not
     * Err fails the cast.
     */
    private fun err(result: MyResultV2<*, ApiError>) = (result as MyResultV2.Err).error.run { errorType to error?.message }

    @Test
    fun okCases() = runBlocking<Unit> {
        assertEquals(ok, cloud.checkPassengerExistFromApi(phone))
        val session = login()
        assertEquals(ok, cloud.updateProfile("Ana B", null, true))
        assertEquals(ok, cloud.changePassword("secret1", "secret9"))
        assertEquals(ok, cloud.saveTerms(BodySaveTerms(true, true)))
        assertEquals(ok, cloud.sendPlayerId(session, "p7"))
        // Reads the server's copy of the passenger, in order: name, wheelchair flag, new password,
        // terms flag, player id.
        server.passengers[phone]!!.run {
            assertEquals(listOf("Ana B", true, "secret9", true, "p7"), listOf(fullname, wheelchair, password, termsAccepted, playerId))
        }
        assert((cloud.getEphemeralKey() as MyResult.Ok).value!!.secret!!.isNotEmpty())

        // The token ties each signup step to one flow. The second step copies the first with the
        // code the server holds in its outbox for the new phone, plus the remaining fields.
        val token = (cloud.startSignupFlow() as MyResultV2.Ok).value
        val step = SignupStepParams(token, newPhone)
        assertEquals(MyResultV2.Ok(SignupStepInfo()), cloud.validateSignupStep(step))
        val all = step.copy(verificationCode = server.outbox[newPhone], username = "Eva",
            email = "eva@example.com", password = "secret3", isTermsVerified = true)
        assertEquals(MyResultV2.Ok(SignupStepInfo()), cloud.validateSignupStep(all))
        assertEquals(ok, cloud.signup(all))
        assertEquals("Eva", server.passengers[newPhone]!!.fullname)

        // The reset token plus the code in the outbox authorise the new password. Logging in with
        // secret5 below proves the change took effect.
        val reset = (cloud.resetPasswordAuthorize(ResetPasswordAuthorizeParams(phone)) as MyResultV2.Ok).value!!
        assertEquals(ok, cloud.resetPasswordCheck(ResetPasswordCheckParams(reset, server.outbox[phone]!!)))
        assertEquals(ok, cloud.resetPasswordConfirm(ResetPasswordConfirmParams(reset, "secret5")))
        assertEquals(ok, cloud.logout())
        login("secret5")
        // Uses the session from the fresh login; afterwards the server no longer has the
        // passenger.
        assertEquals(ok, cloud.deleteAccount())
        assertEquals(null, server.passengers[phone])
    }

    @Test
    fun errorsCarryTypeAndServerMessageNoServerIsNoInternet() = runBlocking<Unit> {
        // An unknown phone maps to NotFound with the server's code as message; the other failures
        // below map to UnknownError.
        assertEquals(NotFound to "PASSENGER_NOT_FOUND", err(cloud.resetPasswordAuthorize(ResetPasswordAuthorizeParams(newPhone))))
        // No login happens in this test, and the server answers AUTHENTICATION_ERROR, returned
        // through the older MyResult type.
        assertEquals(ApiError(UnknownError, ApiError.Error("AUTHENTICATION_ERROR")), (cloud.getEphemeralKey() as MyResult.Err).error)
        val token = (cloud.startSignupFlow() as MyResultV2.Ok).value
        assertEquals(UnknownError to "PHONE_ALREADY_REGISTERED", err(cloud.validateSignupStep(SignupStepParams(token, phone))))
        // Terms accepted but no code, name, email or password: the server rejects the field set.
        assertEquals(UnknownError to "INVALID_FIELD", err(cloud.signup(SignupStepParams(token, newPhone, isTermsVerified = true))))
        // With nothing listening, the failed connection is reported as NoInternet, not Err.
        server.shutdown()
        assertEquals(MyResult.NoInternet(Unit), cloud.getEphemeralKey())
    }
}
