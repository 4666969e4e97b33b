package com.library.zomato.ordering.order.referral

import android.os.AsyncTask
import com.library.zomato.ordering.api.RequestWrapper
import com.zomato.commons.logging.ExceptionLogger
import java.io.Serializable

/**
 * Fetches the referral (request [requestData], parsed by RequestWrapper as [requestTag]) off the
 * main thread and hands the referral map to the presenter on the main thread.
 */
class ReferralFetchTask(
    private val presenter: ReferralPresenter,
    private val requestTag: String,
    private val requestData: String?
) : AsyncTask<Void, Void, Serializable?>() {

    override fun onPreExecute() {
        presenter.onFetchStarted()
    }

    override fun doInBackground(vararg params: Void?): Serializable? =
        try {
            RequestWrapper.fetchResponse(requestData).use { RequestWrapper.parseResponse(it, requestTag) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            null
        }

    override fun onPostExecute(result: Serializable?) {
        presenter.onReferralFetched(result as? Map<String, Any?>)
    }
}
