/*
 * Calls the Shotl passenger REST API over OkHttp, using Gson for JSON. Each public method names an
 * HTTP method, a path under baseUrl, an optional body, an optional bearer session and a parser. It
 * hands them to request, which runs the blocking call on the IO dispatcher and returns MyResultV2:
 * Ok with the parsed body, Err with an ApiError, or NoInternet. Every authenticated call except
 * sendPlayerId reads the session from LocalUserDataSource at call time, so a session must already
 * be stored there. baseUrl is shared by every instance and has to be set before the first call.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.domain.entities.MyNotification
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.utils.common.MyResult
import com.sysania.utils.common.MyResultV2
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ShotlCalls(private val localUser: LocalUserDataSource) {

    private val client = OkHttpClient()
    private val gson = Gson()

    suspend fun login(bodyLogin: BodyLogin): MyResultV2<MyLoginInfo, ApiError> =
        request("POST", "passengers/login", bodyLogin, parse = parsed())
    /**
     * The phone is URL-encoded, so a leading "+" reaches the server as %2B rather than as a space.
     */
    suspend fun checkPassengerExist(phoneNumber: String): MyResultV2<Unit?, ApiError> =
        request("GET", "passengers/exists?phone=${URLEncoder.encode(phoneNumber, "UTF-8")}", parse = unit)
    /**
     * Gson serializes the map as the JSON body, so the map keys are the field names sent to the
     * server.
     */
    suspend fun updateProfile(fullname: String, email: String?, wheelchair: Boolean): MyResultV2<Unit?, ApiError> =
        request("PUT", "passengers/me", mapOf("fullname" to fullname, "email" to email, "wheelchair" to wheelchair), localUser.session, unit)
    suspend fun logout(): MyResultV2<Unit?, ApiError> =
        request("POST", "passengers/logout", session = localUser.session, parse = unit)
    suspend fun deleteAccount(): MyResultV2<Unit?, ApiError> =
        request("DELETE", "passengers/me", session = localUser.session, parse = unit)
    suspend fun changePassword(oldPassword: String, newPassword: String): MyResultV2<Unit?, ApiError> =
        request("POST", "passengers/me/password", mapOf("oldPassword" to oldPassword, "newPassword" to newPassword), localUser.session, unit)
    /**
     * Uses the same path as signup but sends no body, so request sends "{}"; the result is the
     * "token" field of the reply.
     */
    suspend fun startSignup(): MyResultV2<String?, ApiError> = request("POST", "signup", parse = token)
    suspend fun signupStep(params: SignupStepParams): MyResultV2<SignupStepInfo?, ApiError> =
        request("POST", "signup/step", params, parse = parsed())
    suspend fun signup(params: SignupStepParams): MyResultV2<Unit?, ApiError> = request("POST", "signup", params, parse = unit)
    suspend fun saveTerms(bodySaveTerms: BodySaveTerms): MyResultV2<Unit?, ApiError> =
        request("POST", "passengers/me/terms", bodySaveTerms, localUser.session, unit)
    suspend fun resetPasswordAuthorize(params: ResetPasswordAuthorizeParams): MyResultV2<String?, ApiError> =
        request("POST", "password/reset/authorize", params, parse = token)
    suspend fun resetPasswordCheck(params: ResetPasswordCheckParams): MyResultV2<Unit?, ApiError> =
        request("POST", "password/reset/check", params, parse = unit)
    suspend fun resetPasswordConfirm(params: ResetPasswordConfirmParams): MyResultV2<Unit?, ApiError> =
        request("POST", "password/reset/confirm", params, parse = unit)

    /**
     * Calls request like the other methods, then converts the MyResultV2 into the three-way
     * MyResult, with Unit as the no-internet payload.
     */
    suspend fun getEphemeralKey(): MyResult<ResponsePaymentsGetEphemeralKey?, ApiError, Unit> =
        when (val result = request<ResponsePaymentsGetEphemeralKey?>("GET", "payments/ephemeral-key", session = localUser.session, parse = parsed())) {
            is MyResultV2.Ok -> MyResult.Ok(result.value)
            is MyResultV2.Err -> MyResult.Err(result.error)
            MyResultV2.NoInternet -> MyResult.NoInternet(Unit)
        }

    /**
     * Sends the session passed in, not the stored one.
     */
    suspend fun sendPlayerId(session: String, id: String): MyResultV2<Unit?, ApiError> =
        request("POST", "passengers/player-id", mapOf("id" to id), session, unit)
    suspend fun getMyNotifications(): MyResultV2<List<MyNotification>, ApiError> =
        request("GET", "passengers/me/notifications", session = localUser.session, parse = parsed())
    suspend fun markNotificationRead(id: String): MyResultV2<Unit?, ApiError> =
        request("POST", "passengers/me/notifications/$id/read", session = localUser.session, parse = unit)
    suspend fun getMyRides(): MyResultV2<List<Ride>, ApiError> =
        request("GET", "passengers/me/rides", session = localUser.session, parse = parsed())

    /**
     * Ignores the body and yields Unit, for calls whose success carries no data.
     */
    private val unit: (String) -> Unit? = { }
    /**
     * Parses the body as a JSON object and returns its "token" member as a string.
     */
    private val token: (String) -> String? = { gson.fromJson(it, JsonObject::class.java).get("token").asString }
    /**
     * Reified, so the TypeToken keeps the full generic type: parsed<List<Ride>>() yields a list of
     * Ride, not a list of maps.
     */
    private inline fun <reified T> parsed(): (String) -> T = { gson.fromJson(it, object : TypeToken<T>() {}.type) }

    private suspend fun <T> request(
        method: String,
        path: String,
        body: Any? = null,
        session: String? = null,
        parse: (String) -> T
    ): MyResultV2<T, ApiError> = withContext(Dispatchers.IO) {
        // GET requests carry no body. Every other method sends JSON, and a null body becomes the
        // empty object "{}".
        val requestBody = if (method == "GET") null else gson.toJson(body ?: Any()).toRequestBody(JSON)
        // The path is appended as plain text, so baseUrl must end with "/". With the empty
        // default, url() throws before the try is reached.
        val builder = Request.Builder().url(baseUrl + path).method(method, requestBody)
        // When the session is null, the call goes out with no Authorization header.
        session?.let { builder.header("Authorization", "Bearer $it") }
        try {
            // use closes the response, and with it the connection, on every branch.
            client.newCall(builder.build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (response.isSuccessful) {
                    MyResultV2.Ok(parse(text))
                } else {
                    // Only 404 gets its own type; any other non-2xx code, such as 401 or 500,
                    // becomes UnknownError.
                    val type = if (response.code == 404) ApiErrorTypes.NotFound else ApiErrorTypes.UnknownError
                    // The error body is read as ApiError.Error for its message; an empty body
                    // leaves error null.
                    MyResultV2.Err(ApiError(type, gson.fromJson(text, ApiError.Error::class.java)))
                }
            }
        } catch (e: IOException) {
            // Any IOException while connecting, sending or reading, timeouts included, is reported
            // as NoInternet.
            MyResultV2.NoInternet
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Base URL of the current API environment, set by ReloadEnvironmentsUrlUseCase. */
        @Volatile
        var baseUrl: String = ""
    }
}
