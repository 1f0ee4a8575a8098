package com.sysania.shotl.features.signup.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.shotl.R
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.signup.domain.SignupView
import com.sysania.shotl.features.signup.receiver.SmsBroadcastReceiver
import com.sysania.shotl.startStubServer
import com.sysania.shotl.waitFor
import com.sysania.stubs.ShotlStubServer
import com.sysania.utils.DateConverter
import com.sysania.utils.Info
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignupActivityTest {

    private val phone = "+34600000009"
    private val server = ShotlStubServer()
    private lateinit var activity: SignupActivity

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    private fun start(info: SignupStepInfo = SignupStepInfo()) {
        server.signupStepInfo = info
        startStubServer(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), SignupActivity::class.java)
            .putExtra("phoneNumberParam", "+34 600 000 009").putExtra("countryCodeParam", "+34")
        activity = Robolectric.buildActivity(SignupActivity::class.java, intent).setup().get()
        waitFor { server.outbox[phone] != null && activity.viewModel.showLoading.value == false }
    }

    private fun <T : View> v(id: Int): T = activity.findViewById(id)

    /** Types the fields, clicks the button and waits for the view of the next screen. */
    private fun step(vararg fields: Pair<Int, String>, button: Int = R.id.btn_send_detail, next: Int) {
        fields.forEach { (id, text) -> v<TextView>(id).text = text }
        v<View>(button).performClick()
        waitFor { activity.findViewById<View>(next) != null }
    }

    private fun typeCode(code: String) =
        listOf(R.id.et_input_code1, R.id.et_input_code2, R.id.et_input_code3, R.id.et_input_code4)
            .forEachIndexed { i, id -> v<TextView>(id).text = code.substring(i, i + 1) }

    private fun texts(view: View): List<String> = if (view is ViewGroup)
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

    private fun waitShown(text: String) = waitFor { texts(activity.window.decorView).contains(text) }

    private fun toPassword() {
        step(button = R.id.btn_continue, next = R.id.et_username)
        step(R.id.et_username to "Eva", next = R.id.et_email)
        step(R.id.et_email to "eva@example.com", next = R.id.et_password1)
    }

    @Test
    fun codeFromSmsThroughEveryStepCreatesPassengerAndOpensLogin() {
        start()
        val code = server.outbox[phone]!!
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Shotl code is $code FA+9qCX9VSu")
        })
        SmsBroadcastReceiver().onReceive(activity, sms)
        assertEquals(code, listOf(R.id.et_input_code1, R.id.et_input_code2, R.id.et_input_code3, R.id.et_input_code4)
            .joinToString("") { v<TextView>(it).text })

        step(button = R.id.btn_send_sms_code, next = R.id.btn_continue)
        toPassword()
        // Nothing else asked, no date of birth: the terms screen with the age box
        step(R.id.et_password1 to "secret9", R.id.et_password2 to "secret9", next = R.id.ch_age_verified)
        listOf(R.id.ch_terms_conditions, R.id.ch_privacy_policy, R.id.ch_age_verified).forEach { v<View>(it).performClick() }
        v<View>(R.id.btn_send_detail).performClick()

        waitFor { server.passengers[phone] != null }
        val passenger = server.passengers.getValue(phone)
        assertEquals(listOf("secret9", "Eva", "eva@example.com"), listOf(passenger.password, passenger.fullname, passenger.email))
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals(phone, login.getStringExtra("phoneNumberParam"))
    }

    @Test
    fun wrongCodeInvalidEmailAndDifferentPasswordsStopTheirStep() {
        start()
        typeCode(if (server.outbox[phone] == "0000") "1111" else "0000")
        v<View>(R.id.btn_send_sms_code).performClick()
        waitShown("VERIFICATION_CODE_INVALID")
        assertEquals(null, activity.viewModel.addParamToSignupUseCase.params.verificationCode)

        typeCode(server.outbox[phone]!!)
        step(button = R.id.btn_send_sms_code, next = R.id.btn_continue)
        step(button = R.id.btn_continue, next = R.id.et_username)
        step(R.id.et_username to "Eva", next = R.id.et_email)
        v<TextView>(R.id.et_email).text = "eva@example"
        v<View>(R.id.btn_send_detail).performClick()
        waitShown("Email not valid")
        assertEquals(SignupView.EMAIL, activity.viewModel.detailScreen.value)

        step(R.id.et_email to "eva@example.com", next = R.id.et_password1)
        v<TextView>(R.id.et_password1).text = "secret9"
        v<TextView>(R.id.et_password2).text = "secret8"
        v<View>(R.id.btn_send_detail).performClick()
        waitShown("Passwords do not match")
        assertEquals(SignupView.PASSWORD, activity.viewModel.detailScreen.value)
    }

    @Test
    fun multiShowsAskedFieldsChecksAgeThenPlainTermsCreatePassenger() {
        start(SignupStepInfo(askWheelchair = true, askDateBirth = true, minimumAge = 18))
        typeCode(server.outbox[phone]!!)
        step(button = R.id.btn_send_sms_code, next = R.id.btn_continue)
        toPassword()
        step(R.id.et_password1 to "secret9", R.id.et_password2 to "secret9", next = R.id.txt_date_birth)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.et_id_number, R.id.ch_wheelchair, R.id.txt_date_birth).map { v<View>(it).visibility })

        val year = Calendar.getInstance().get(Calendar.YEAR)
        val country = Info.Internationalization().country()
        v<TextView>(R.id.txt_date_birth).text = DateConverter.getDateByCountryFromDayMonthYear(1, 0, year - 10, country)
        v<View>(R.id.btn_send_detail).performClick()
        waitShown("You are not old enough to use this service")
        assertEquals(SignupView.MULTI, activity.viewModel.detailScreen.value)

        v<CheckBox>(R.id.ch_wheelchair).isChecked = true
        // Date of birth asked: the terms screen without the age box
        step(R.id.txt_date_birth to DateConverter.getDateByCountryFromDayMonthYear(1, 0, year - 30, country), next = R.id.ch_terms_conditions)
        assertEquals(null, activity.findViewById<View>(R.id.ch_age_verified))
        listOf(R.id.ch_terms_conditions, R.id.ch_privacy_policy).forEach { v<View>(it).performClick() }
        v<View>(R.id.btn_send_detail).performClick()
        waitFor { server.passengers[phone] != null }
    }
}
