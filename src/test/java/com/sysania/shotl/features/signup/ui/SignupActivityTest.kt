/*
 * Walks the sign-up flow against the test server. The phone number is passed in, and the server's
 * outbox gives the SMS code. The test moves screen by screen: it types fields, clicks a button and
 * waits for either the next screen's view or an error text. One test fills the code from a
 * simulated SMS and ends with a new passenger and the login screen. The other hits each step's
 * error, checks the view model stayed on that screen, and, with date of birth asked, reaches terms
 * without the age box.
 */
package com.sysania.shotl.features.signup.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.shotl.AppTest
import com.sysania.shotl.R
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.signup.domain.SignupView
import com.sysania.shotl.features.signup.receiver.SmsBroadcastReceiver
import com.sysania.utils.DateConverter
import com.sysania.utils.Info
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class SignupActivityTest : AppTest() {

    /**
     * The passed number without spaces; the outbox and passenger map are read with this form.
     */
    private val phone = "+34600000009"
    private val codeFields = listOf(R.id.et_input_code1, R.id.et_input_code2, R.id.et_input_code3, R.id.et_input_code4)
    private lateinit var activity: SignupActivity

    private fun openSignup(info: SignupStepInfo = SignupStepInfo()) {
        server.signupStepInfo = info
        startServer()
        activity = start { putExtra("phoneNumberParam", "+34 600 000 009").putExtra("countryCodeParam", "+34") }
        // Opening counts as done once a code for this phone sits in the outbox and loading has
        // stopped, so tests can read outbox[phone] with !! right after.
        waitFor { server.outbox[phone] != null && activity.viewModel.showLoading.value == false }
    }

    /**
     * Pairs each code field with one character: "0427" gives field 1 "0", field 2 "4", and so on.
     * A code shorter than four characters throws.
     */
    private fun typed(code: String) = codeFields.mapIndexed { i, id -> id to code[i].toString() }.toTypedArray()

    /**
     * Gathers every TextView text under the view, depth first, so an error text shown anywhere in
     * the window can be found.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup)
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

    /** Types the fields, clicks the button, waits for the view [next] or the [error] text. */
    private fun step(vararg fields: Pair<Int, String>, button: Int = R.id.btn_send_detail, next: Int = 0, error: String = "") {
        // Lets the last error snackbar time out: a new one queued behind it may never show here
        if (error != "") repeat(400) { idle(10) }
        fields.forEach { (id, text) -> activity.type(id, text) }
        activity.click(button)
        // next = 0 means no screen change is expected, so the wait is for the error text instead.
        waitFor { if (next != 0) activity.findViewById<View>(next) != null else texts(activity.window.decorView).contains(error) }
    }

    @Test
    fun codeFromSmsThroughEveryStepCreatesPassengerAndOpensLogin() {
        openSignup()
        val code = server.outbox[phone]!!
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            // The message carries the outbox code, and the receiver must pull it into the four
            // fields, as asserted below.
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Shotl code is $code FA+9qCX9VSu")
        })
        SmsBroadcastReceiver().onReceive(activity, sms)
        assertEquals(code, codeFields.joinToString("") { activity.text(it) })

        step(button = R.id.btn_send_sms_code, next = R.id.btn_continue)
        step(button = R.id.btn_continue, next = R.id.et_username)
        step(R.id.et_username to "Eva", next = R.id.et_email)
        step(R.id.et_email to "eva@example.com", next = R.id.et_password1)
        // Nothing else asked, no date of birth: the terms screen with the age box
        step(R.id.et_password1 to "secret9", R.id.et_password2 to "secret9", next = R.id.ch_age_verified)
        listOf(R.id.ch_terms_conditions, R.id.ch_privacy_policy, R.id.ch_age_verified, R.id.btn_send_detail).forEach { activity.click(it) }

        assertEquals(phone, activity.waitOpened<LoginActivity>().getStringExtra("phoneNumberParam"))
        val passenger = server.passengers.getValue(phone)
        assertEquals(listOf("secret9", "Eva", "eva@example.com"), listOf(passenger.password, passenger.fullname, passenger.email))
    }

    @Test
    fun eachStepStopsOnItsErrorAndMultiLeadsToPlainTerms() {
        openSignup(SignupStepInfo(askWheelchair = true, askDateBirth = true, minimumAge = 18))
        val code = server.outbox[phone]!!
        // Picks a four-digit code that cannot equal the real one.
        step(*typed(if (code == "0000") "1111" else "0000"), button = R.id.btn_send_sms_code, error = "VERIFICATION_CODE_INVALID")
        // A rejected code must not be kept in the sign-up params.
        assertEquals(null, activity.viewModel.addParamToSignupUseCase.params.verificationCode)

        step(*typed(code), button = R.id.btn_send_sms_code, next = R.id.btn_continue)
        step(button = R.id.btn_continue, next = R.id.et_username)
        step(R.id.et_username to "Eva", next = R.id.et_email)
        step(R.id.et_email to "eva@example", error = "Email not valid")
        assertEquals(SignupView.EMAIL, activity.viewModel.detailScreen.value)
        step(R.id.et_email to "eva@example.com", next = R.id.et_password1)
        step(R.id.et_password1 to "secret9", R.id.et_password2 to "secret8", error = "Passwords do not match")
        assertEquals(SignupView.PASSWORD, activity.viewModel.detailScreen.value)
        // With wheelchair and date of birth asked, the next screen is the multi-field one: ID
        // number hidden, wheelchair box and date shown.
        step(R.id.et_password2 to "secret9", next = R.id.txt_date_birth)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.et_id_number, R.id.ch_wheelchair, R.id.txt_date_birth).map { activity.findViewById<View>(it).visibility })

        // Ages count from the current year: year - 10 stays under the minimum of 18, and year - 30
        // clears it whatever the exact day.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        fun born(y: Int) = R.id.txt_date_birth to
            DateConverter.getDateByCountryFromDayMonthYear(1, 0, y, Info.Internationalization().country())
        step(born(year - 10), error = "You are not old enough to use this service")
        assertEquals(SignupView.MULTI, activity.viewModel.detailScreen.value)
        // Date of birth asked: the terms screen without the age box
        step(born(year - 30), next = R.id.ch_terms_conditions)
        assertEquals(null, activity.findViewById<View>(R.id.ch_age_verified))
        listOf(R.id.ch_terms_conditions, R.id.ch_privacy_policy, R.id.btn_send_detail).forEach { activity.click(it) }
        // Here only the server's passenger map proves the sign-up finished; no screen change is
        // awaited.
        waitFor { server.passengers[phone] != null }
    }
}
