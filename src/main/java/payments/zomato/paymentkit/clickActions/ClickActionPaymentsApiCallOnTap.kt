/*
 * Sends a server request described by an ApiCallActionData and reports progress to an
 * ActionCallback. triggerApiCall builds the full URL, then picks a request shape from which of
 * postParams and postBody are set and from the encoding type: form fields, a map posted through
 * postMap, or a raw JSON body. The result is a Retrofit Call made through ZCommonsApiService. It
 * then calls onStarted and enqueues the call with a TriggerNetworkCallCallback. parseStringMap
 * turns postBody text into string pairs for several branches, and returns an empty map when the
 * text cannot be parsed.
 */
package payments.zomato.paymentkit.clickActions

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.utils.ZCommonsApiService
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONObject
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils
import retrofit2.Call

object ClickActionPaymentsApiCallOnTap {

    fun triggerApiCall(
        apiCallActionData: ApiCallActionData?,
        context: Context?,
        actionListener: ActionCallback?
    ) {
        val shouldRefreshPage = false
        // A null action returns before onStarted, so the listener is never notified.
        if (apiCallActionData == null) return
        val weakContext = WeakReference<Context>(null)

        // The environment's payments base URL wins; without environment data the app's own base
        // URL (the one the payments network tag is registered on) is used, and the action's url is
        // appended as a relative path.
        val baseUrl = PaymentsSdk.environmentData?.paymentsBaseUrl
            ?: com.application.zomato.app.ZomatoApp.networkPreferences.getBaseUrl()
        // Plain concatenation: no separator is inserted, so base "host/api/" plus url "pay" gives
        // "host/api/pay", while base "host/api" gives "host/apipay".
        val url = baseUrl + apiCallActionData.url
        // The "payments_network" tag is also the key parseStringMap uses to fetch its Gson
        // instance.
        val apiService = RetrofitHelper.createService(
            ZCommonsApiService::class.java,
            "payments_network"
        )
        // Stays null if building the request throws, and then nothing is enqueued.
        var call: Call<Any>? = null

        // call to make api call
        val postBody = apiCallActionData.postBody
        val postParams = apiCallActionData.postParams
        // This is an exact string match, so a value such as "application/x-www-form-urlencoded;
        // charset=utf-8" falls through to the map or JSON branches.
        val isApplicationURLEncoded = apiCallActionData.requestEncodingType == "application/x-www-form-urlencoded"
        val customData = apiCallActionData.customData
        val additionalPayload = apiCallActionData.additionalPayload
        val requestEncodingType = apiCallActionData.requestEncodingType

        try {
            // Branch order matters: with form encoding, postParams takes precedence and postBody
            // is ignored when both are set.
            call = if (isApplicationURLEncoded && postParams != null) {
                val applicationUrlParams = FormBody.Builder()
                // postParams is sent unparsed as one field, and additionalPayload pairs are
                // appended after it. FormBody keeps duplicate names, so a payload key
                // "postback_params" adds a second field instead of replacing the first.
                applicationUrlParams.add("postback_params", postParams)
                additionalPayload?.let {
                    for (map in it) {
                        applicationUrlParams.add(map.key, map.value)
                    }
                }
                val params = applicationUrlParams.build()
                apiService.postForm(url, params)
            } else if (isApplicationURLEncoded && postBody != null) {
                val applicationUrlParams = FormBody.Builder()
                // If postBody is not a flat JSON object of strings, the map is empty and only the
                // additionalPayload fields are sent.
                val parserObject: Map<String, String> = parseStringMap(postBody)
                for (map in parserObject) {
                    applicationUrlParams.add(map.key, map.value)
                }

                additionalPayload?.let {
                    for (map in it) {
                        applicationUrlParams.add(map.key, map.value)
                    }
                }
                val params = applicationUrlParams.build()
                apiService.postForm(url, params)
            } else if (isApplicationURLEncoded) {
                val applicationUrlParams = FormBody.Builder()

                additionalPayload?.let {
                    for (map in it) {
                        applicationUrlParams.add(map.key, map.value)
                    }
                }
                val params = applicationUrlParams.build()
                apiService.postForm(url, params)
            } else if (postParams != null && postBody == null) {
                val postbackParams = HashMap<String, Any>()
                postbackParams["postback_params"] = postParams
                if (customData != null) {
                    try {
                        val jsonParser = JsonParser()
                        postbackParams["custom_data"] = jsonParser.parse(customData)
                    } catch (e: JsonSyntaxException) {
                        PaymentTrackingUtils.logException(PaymentsSdk.paymentsTracker, Exception(e), null)
                    }
                }
                apiService.postMap(url, postbackParams)
            } else if (postBody != null && postParams == null) {
                // This sub-branch sends only the parsed postBody fields; customData and
                // additionalPayload are not included.
                if (requestEncodingType == "application/form-data") {
                    val map = parseStringMap(postBody)
                    val formBody = FormBody.Builder()
                    map.keys.forEach { key -> formBody.add(key, map[key].toString()) }
                    val reqBody = formBody.build()
                    apiService.postForm(url, reqBody)
                } else {
                    // JSONObject throws on text that is not a JSON object. The outer catch logs
                    // this and leaves call null.
                    val postBodyJson = JSONObject(postBody)
                    if (customData != null) {
                        // Unlike the map branches, customData is stored here as a plain string
                        // value.
                        postBodyJson.put("custom_data", customData)
                    }

                    additionalPayload?.let {
                        for (map in additionalPayload) {
                            // put replaces existing keys, so a payload key such as "amount"
                            // overwrites the same key from postBody.
                            postBodyJson.put(map.key, map.value)
                        }
                    }

                    val json = RequestBody.create("application/json; charset=utf-8".toMediaType(), postBodyJson.toString())
                    apiService.postJson(url, json)
                }
            } else if (postBody != null && postParams != null) {
                // When both are set, postBody keys are written after postback_params, so a
                // postBody key named "postback_params" replaces it. custom_data is written last
                // and wins in the same way. additionalPayload is not sent.
                val postbackParams = HashMap<String, Any>()
                postbackParams["postback_params"] = postParams
                val parserObject: Map<String, String> = parseStringMap(postBody)
                for ((key, value) in parserObject) {
                    postbackParams[key] = value
                }

                if (customData != null) {
                    try {
                        val jsonParser = JsonParser()
                        postbackParams["custom_data"] = jsonParser.parse(customData)
                    } catch (e: JsonSyntaxException) {
                        PaymentTrackingUtils.logException(PaymentsSdk.paymentsTracker, Exception(e), null)
                    }
                }
                apiService.postMap(url, postbackParams)
            } else if (postParams == null && postBody == null) {
                // With neither postParams nor postBody, the body is only the additionalPayload
                // entries, or an empty map.
                val payload: HashMap<String, Any> = HashMap()
                additionalPayload?.let {
                    for (map in it) {
                        payload[map.key] = map.value
                    }
                }
                apiService.postMap(url, payload)
            } else {
                null
            }
        } catch (e: Exception) {
            // Any failure while building the request is logged here, so it never escapes to the
            // caller.
            PaymentTrackingUtils.logException(PaymentsSdk.paymentsTracker, Exception(e), null)
        }

        // onStarted runs whether or not a call was built.
        actionListener?.onStarted()
        call?.enqueue(
            TriggerNetworkCallCallback(
                WeakReference(null), null, actionListener,
                apiCallActionData, shouldRefreshPage, context, shouldRefreshPage
            )
        )
    }

    /**
     * Parses a JSON object into string pairs with the payments Gson: "{\"a\":\"1\"}" gives {a=1}.
     * Malformed input or a non-object such as "[1]" is logged and yields an empty map.
     */
    fun parseStringMap(methodTypeAsString: String): Map<String, String> {
        return try {
            val stringStringMapType: Type = object : TypeToken<Map<String, String>>() {}.type
            val gson: Gson = BaseGsonParser.getGson("payments_network")
            gson.fromJson(methodTypeAsString, stringStringMapType)
        } catch (e: Exception) {
            PaymentTrackingUtils.logException(PaymentsSdk.paymentsTracker, Exception(e), null)
            emptyMap()
        }
    }
}
