package com.sysania.shotl.features.signup.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.sysania.domain.entities.SMSCode
import org.greenrobot.eventbus.EventBus

/**
 * Receives the sign-up SMS from the SMS Retriever API and posts its 4-digit code on EventBus.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        if (status?.statusCode != CommonStatusCodes.SUCCESS) return
        val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
        // The first 4-digit word; the app hash at the end of the message is not one.
        Regex("\\b\\d{4}\\b").find(message)?.value?.let {
            EventBus.getDefault().post(SMSCode(it[0].toString(), it[1].toString(), it[2].toString(), it[3].toString()))
        }
    }
}
