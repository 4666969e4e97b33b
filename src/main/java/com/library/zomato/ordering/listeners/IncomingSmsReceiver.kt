/*
 * Receives the SMS Retriever broadcast and passes its outcome to
 * SmsRetrieverHelper.resultLiveData. A success posts the message text, and a timeout posts an
 * error. When a message is present and a context is available, the text is also rebroadcast
 * locally under a fixed action, so in-app listeners can read it.
 */
package com.library.zomato.ordering.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.zomato.commons.network.Resource
import com.zomato.ui.android.activities.phoneverification.SmsRetrieverHelper

class IncomingSmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val status = (intent?.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status)?.statusCode
            // Status codes other than success and timeout fall through, and nothing is posted for
            // them.
            when(status) {
                CommonStatusCodes.SUCCESS -> {
                    val message = intent?.extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    // This is posted before the null check, so observers get an empty string even
                    // when the broadcast carried no message.
                    SmsRetrieverHelper.resultLiveData.postValue(Resource.success(message ?: ""))
                    if (message == null)
                        return
                    if (context != null) {
                        val smsVerificationIntent = Intent("sms-phone-verification-message")
                        smsVerificationIntent.putExtra("verification_message", message)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(smsVerificationIntent)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    SmsRetrieverHelper.resultLiveData.postValue(Resource.error("time out"))
                }
            }
        }
    }
}
