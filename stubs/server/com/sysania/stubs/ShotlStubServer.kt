/*
 * A stand-in replacement of the Shotl API server, for tests and local runs: it keeps passengers,
 * sessions, sign-ups in progress, the SMS codes it "sends" (outbox), reset-password tokens, each
 * passenger's notifications and rides, and computes every answer from that state. It answers the
 * calls ShotlCalls makes and serves the legal pages (legal/{key}?lang=..).
 */
package com.sysania.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import java.net.InetAddress
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class ShotlStubServer {
    /** What the service asks of a new passenger; tests may change it. */
    @Volatile
    var signupStepInfo = SignupStepInfo()

    private val _passengers = ConcurrentHashMap<String, Passenger>()
    private val _outbox = ConcurrentHashMap<String, String>()
    val passengers: Map<String, Passenger> get() = _passengers
    val outbox: Map<String, String> get() = _outbox

    /** Sign-ups in progress by token; each knows its phone once that phone's code is verified. */
    private class Signup(var verifiedPhone: String? = null)
    private val signups = HashMap<String, Signup>()

    private class Reset(val phone: String, val code: String, var checked: Boolean = false)
    private val resets = HashMap<String, Reset>()

    private val legalPages = mapOf(
        "terms" to "Terms and conditions",
        "privacy" to "Privacy policy",
        "acknowledgments" to "Acknowledgments",
        "imprint" to "Imprint"
    )

    private val gson = Gson()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@ShotlStubServer) { answer(request) }
        }
    }

    fun start(): ShotlStubServer = apply { server.start(InetAddress.getByName("127.0.0.1"), 0) }

    val hostAndPort: String get() = "127.0.0.1:${server.port}"

    fun shutdown() = server.shutdown()

    /** Adds the passengers of a seed file: `{"passengers":[{phone, password, fullname, email, notifications, rides}]}`. */
    fun seed(json: String): ShotlStubServer = apply {
        gson.fromJson(json, Seed::class.java).passengers.forEach { _passengers[it.phone] = it }
    }

    fun addPassenger(phone: String, password: String, fullname: String = "", email: String = "") {
        _passengers[phone] = Passenger(phone, password, fullname, email, null, mutableListOf(), emptyList(), null)
    }

    private class Seed(val passengers: List<Passenger>)

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.removePrefix("/")
        val body = request.body.readUtf8()
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        fun field(name: String) = json.get(name)?.takeUnless { it.isJsonNull }?.asString

        legalRoute.matchEntire(path)?.let { return legalPage(it.groupValues[1], url.queryParameter("lang")) }
        when ("${request.method} $path") {
            "POST passengers/login" -> {
                val passenger = _passengers[field("phone")] ?: return error(404, "USERNAME_INVALID")
                if (passenger.password != field("password")) return error(401, "PASSWORD_INVALID")
                passenger.session = UUID.randomUUID().toString()
                return ok(mapOf("session" to passenger.session, "phone" to passenger.phone,
                    "fullname" to passenger.fullname, "email" to passenger.email))
            }
            "GET passengers/exists" ->
                return if (_passengers.containsKey(url.queryParameter("phone"))) ok() else error(404, "PASSENGER_NOT_FOUND")
            "POST signup" -> {
                if (json.size() > 0) return signup(gson.fromJson(json, SignupStepParams::class.java))
                val token = UUID.randomUUID().toString()
                signups[token] = Signup()
                return ok(mapOf("token" to token))
            }
            "POST signup/step" -> return signupStep(gson.fromJson(json, SignupStepParams::class.java))
            "POST password/reset/authorize" -> {
                val phone = field("phone")
                if (phone == null || !_passengers.containsKey(phone)) return error(404, "PASSENGER_NOT_FOUND")
                val token = UUID.randomUUID().toString()
                resets[token] = Reset(phone, sendCode(phone))
                return ok(mapOf("token" to token))
            }
            "POST password/reset/check" -> {
                val reset = resets[field("token")]
                if (reset == null || reset.code != field("code")) return error(400, "VERIFICATION_CODE_INVALID")
                reset.checked = true
                return ok()
            }
            "POST password/reset/confirm" -> {
                val reset = resets[field("token")]
                if (reset == null || !reset.checked) return error(400, "INVALID_FIELD")
                _passengers[reset.phone]?.password = field("password") ?: ""
                resets.remove(field("token"))
                return ok()
            }
        }

        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val me = _passengers.values.find { it.session != null && it.session == token }
            ?: return error(401, "AUTHENTICATION_ERROR")
        notificationRoute.matchEntire(path)?.let { match ->
            val notification = me.notifications.find { it.id == match.groupValues[1] } ?: return error(404, "NOTIFICATION_NOT_FOUND")
            notification.read = true
            return ok()
        }
        when ("${request.method} $path") {
            "PUT passengers/me" -> {
                me.fullname = field("fullname") ?: ""
                me.email = field("email") ?: ""
                me.wheelchair = json.get("wheelchair")?.asBoolean ?: false
            }
            "POST passengers/logout" -> me.session = null
            "DELETE passengers/me" -> _passengers.remove(me.phone)
            "POST passengers/me/password" -> {
                if (me.password != field("oldPassword")) return error(400, "PASSWORD_INVALID")
                me.password = field("newPassword") ?: ""
            }
            "POST passengers/me/terms" -> me.termsAccepted = json.get("termsAccepted")?.asBoolean ?: false
            "GET payments/ephemeral-key" ->
                return ok(mapOf("id" to "ephkey_${UUID.randomUUID()}", "secret" to "ek_test_${UUID.randomUUID()}"))
            "POST passengers/player-id" -> me.playerId = field("id")
            "GET passengers/me/notifications" -> return ok(me.notifications)
            "GET passengers/me/rides" -> return ok(me.rides)
            else -> return error(404, "NOT_FOUND")
        }
        return ok()
    }

    private fun signupStep(params: SignupStepParams): MockResponse {
        val signup = signups[params.signupToken] ?: return error(400, "INVALID_FIELD")
        params.phoneNumber?.let { phone ->
            if (params.verificationCode == null) {
                if (_passengers.containsKey(phone)) return error(400, "PHONE_ALREADY_REGISTERED")
                sendCode(phone)
            } else {
                if (params.verificationCode != _outbox[phone]) return error(400, "VERIFICATION_CODE_INVALID")
                signup.verifiedPhone = phone
            }
        }
        if (params.username?.isBlank() == true) return error(400, "USERNAME_INVALID")
        if (params.email?.matches(emailRule) == false) return error(400, "EMAIL_NOT_VALID")
        if ((params.password?.length ?: 6) < 6) return error(400, "PASSWORD_INVALID")
        if (params.identityDocument?.isBlank() == true) return error(400, "INVALID_FIELD")
        params.dateBirth?.let { millis ->
            val birth = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            if (Period.between(birth, LocalDate.now(ZoneOffset.UTC)).years < signupStepInfo.minimumAge) {
                return error(400, "AGE_NOT_ENOUGHT")
            }
        }
        return ok(signupStepInfo)
    }

    private fun signup(params: SignupStepParams): MockResponse {
        val phone = signups[params.signupToken]?.verifiedPhone
        val (username, email, password) = Triple(params.username, params.email, params.password)
        if (phone == null || phone != params.phoneNumber || username == null || email == null || password == null ||
            params.isTermsVerified != true
        ) return error(400, "INVALID_FIELD")
        addPassenger(phone, password, username, email)
        signups.remove(params.signupToken)
        return ok()
    }

    private fun sendCode(phone: String): String = "%04d".format(Random.nextInt(10000)).also { _outbox[phone] = it }

    private fun legalPage(key: String, lang: String?): MockResponse {
        val title = legalPages[key] ?: return error(404, "NOT_FOUND")
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><body><h1>$title</h1><p>Document: $key, language: $lang</p></body></html>")
    }

    private fun ok(body: Any = emptyMap<String, String>()) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(code: Int, message: String) = ok(mapOf("message" to message)).setResponseCode(code)

    companion object {
        private val legalRoute = Regex("legal/([^/]+)")
        private val notificationRoute = Regex("passengers/me/notifications/([^/]+)/read")
        private val emailRule = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
