package com.zomato.ui.android.activities.phoneverification

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Starts SMS retrieval for OTP auto-read and reports whether listening could start.
 */
object PhoneVerificationHelper {

    /**
     * Result of starting the SMS retriever.
     */
    interface Callback {
        fun onListeningStarted()

        fun onError()
    }

    /**
     * Starts the SMS retriever for the activity; a null activity does nothing. The callback hears
     * onListeningStarted once the retriever runs, or onError if it could not start.
     */
    @JvmStatic
    fun startListening(activity: FragmentActivity?, callback: Callback?) {
        activity ?: return
        SmsRetriever.getClient(activity).startSmsRetriever()
            .addOnSuccessListener { callback?.onListeningStarted() }
            .addOnFailureListener { callback?.onError() }
    }
}
