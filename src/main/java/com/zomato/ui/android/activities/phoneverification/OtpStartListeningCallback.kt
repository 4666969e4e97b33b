/*
 * Adapts a Void callback to the optional OtpRequestCallback, reporting success when invoked and
 * doing nothing if none was given.
 */
package com.zomato.ui.android.activities.phoneverification

class OtpStartListeningCallback(private val otpRequestCallback: SmsRetrieverHelper.OtpRequestCallback?) : (Void?) -> Unit {

    override fun invoke(result: Void?) {
        otpRequestCallback?.onSuccess()
    }
}
