/*
 * Fetches the payments SDK token, either blocking through fetchToken or queued through
 * requestToken. The last token, its validity in milliseconds and its fetch time are kept in shared
 * mutable fields that FetchTokenRunnable reads to decide on refreshes. Remote config flags, read
 * once when the object initialises, choose the endpoint and whether expiry checks apply. Token
 * calls, their outcomes and payment events from callers are logged as Jumbo event records.
 */
package com.zomato.library.paymentskit.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.paymentskit.interfaces.PaymentTokenApi
import com.zomato.library.paymentskit.models.PaymentTokenResponse
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

object PaymentTokenHelper {
    private val paymentTokenApi: PaymentTokenApi = CommonsKitHelper.createService(PaymentTokenApi::class.java)

    /**
     * Both flags are read only once per process, so later remote config changes do not affect the
     * chosen endpoint or the expiry logic.
     */
    private val useTokenGatewayApi = FirebaseRemoteConfig.getInstance().getBoolean("use_payments_token_gateway_api")
    val useTokenExpiryLogic = FirebaseRemoteConfig.getInstance().getBoolean("should_use_payments_token_expiry_logic")
    val tokenUrl: String
    var cachedToken: String = ""
    var tokenValidityMillis: Long? = null
    var lastFetchTimeMillis: Long? = null

    init {
        tokenUrl =
                if (useTokenGatewayApi) CommonsKitHelper.getApiHost() + "gw/payments/in/get-sdk-token"
                else CommonsKitHelper.getBaseUrl() + "get_payments_sdk_token"
    }

    /**
     * Blocks the calling thread with execute(). Any exception logs a token error and returns an
     * empty string. A response without a body, such as one with a non-success status, is still
     * tracked as success: it returns null, sets cachedToken to empty and clears the validity.
     */
    fun fetchToken(): String? {
        return try {
            trackEvent("payments_token_call_started")
            val paymentTokenCall = paymentTokenApi.fetchPaymentToken(tokenUrl)
            val apiResponse = paymentTokenCall.execute()
            val paymentTokenData = apiResponse.body()?.getResponse()
            val fetchedToken = paymentTokenData?.getToken()
            val tokenExpiry = paymentTokenData?.getExpiresIn()
            trackEvent("payments_token_call_success")
            cachedToken = fetchedToken ?: ""
            // will be null if the value returned by tokenExpiry is null
            tokenValidityMillis = tokenExpiry?.toLong()?.times(1000)
            lastFetchTimeMillis = System.currentTimeMillis()
            PaymentTracker.trackEvent("payments_token_saved")
            return fetchedToken
        } catch (e: Exception) {
            trackTokenError("PaymentSDKTokenError", e.message ?: "")
            ""
        }
    }

    /**
     * Returns at once after enqueueing; callback runs only when a non-null token that differs from
     * cachedToken arrives.
     */
    fun requestToken(source: String, callback: () -> Unit = {}) {
        val tokenCall = paymentTokenApi.fetchPaymentToken(tokenUrl)
        trackEvent("payments_token_call_started", source)
        tokenCall.enqueue(PaymentTokenCallback(source, callback))
    }

    class PaymentTokenCallback(private val source: String, private val callback: () -> Unit) :
            APICallback<PaymentTokenResponse>() {
        override fun onResponseImpl(call: Call<PaymentTokenResponse>, response: Response<PaymentTokenResponse>) {
            PaymentTokenHelper.trackEvent("payments_token_call_success", source)
            val fetchedToken = response.body()?.getResponse()?.getToken()
            // Null or unchanged tokens leave the cache alone and skip the callback, so an
            // identical refresh does not rebuild PaymentKit.
            fetchedToken?.let { fToken ->
                if (PaymentTokenHelper.cachedToken != fToken) {
                    PaymentTokenHelper.cachedToken = fToken
                    PaymentTokenHelper.trackEvent("payments_token_saved", source)
                    callback.invoke()
                }
            }
            // The expiry is updated whether or not the token changed; Int times Long yields a
            // Long, so expires_in 3600 becomes 3600000 ms without Int overflow.
            response.body()?.getResponse()?.getExpiresIn() ?.let {
                tokenValidityMillis = it * 1000.toLong()
                lastFetchTimeMillis = System.currentTimeMillis()
            }
        }

        /**
         * Failures only log; the cached token, validity and fetch time keep their old values and
         * the callback is not run.
         */
        override fun onFailureImpl(call: Call<PaymentTokenResponse>, t: Throwable) {
            PaymentTokenHelper.trackTokenError("PaymentTokenError", t.message ?: "")
        }
    }

    fun trackEvent(eventName: String, value1 : String? = null, value2 : String? = null, value3 : String?=null, value4 : String? = null, value5 : String?= null){
        val eventRecord = EventRecord.EventRecordBuilder()
        eventRecord.eventName = eventName
        eventRecord.value1 = value1
        eventRecord.value2 = value2
        eventRecord.value3 = value3
        eventRecord.value4 = value4
        eventRecord.value5 = value5
        Jumbo.logEvent(eventRecord.build())
    }

    /**
     * The payment details fill value1 to value4 in parameter order, and value5 stays null.
     */
    fun trackPaymentEvent(eventName: String, method: String?, amount: String?, isSinglePageFlow: String?, resId: String?) {
        trackEvent(eventName, method, amount, isSinglePageFlow, resId)
    }

    fun trackPaymentEventWithOrderId(eventName: String, orderId: String?, paymentMethodId: String?, amount: String?, resId: String?, isSinglePageFlow: String?) {
        trackEvent(eventName, orderId, paymentMethodId, amount, resId, isSinglePageFlow)
    }

    /**
     * Error records put the message in value1 and the user ID in value6, a slot that trackEvent
     * never sets.
     */
    private fun trackTokenError(eventName: String, message: String) {
        val eventRecord = EventRecord.EventRecordBuilder()
        eventRecord.eventName = eventName
        eventRecord.value1 = message
        eventRecord.value6 = BasePreferencesManager.getUserId().toString()
        Jumbo.logEvent(eventRecord.build())
    }
}
