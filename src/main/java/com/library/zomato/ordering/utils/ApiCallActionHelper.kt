/*
 * Builds and sends a POST request described by an ApiCallActionData, choosing the body format from
 * which payload fields are set. triggerApiCall joins the API host with the action url, creates the
 * SearchApi service and lets executeCall build the Call. It then calls onStarted on the action
 * callback and enqueues the call with a TriggerNetworkCallCallback that carries the caller's
 * callbacks, handler, context and flags. executeCall returns null when building fails; nothing is
 * then enqueued, although onStarted has already fired.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.searchv14.network.SearchApi
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference
import java.util.HashMap
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call

object ApiCallActionHelper {

    /**
     * Any exception is logged and yields an empty map, so callers add no entries from it. This
     * includes a value that is a nested object or array rather than a string.
     */
    fun parseStringMap(jsonString: String): Map<String, String> {
        return try {
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which
            // erasure would otherwise hide from Gson.
            val mapType = object : TypeToken<Map<String, String>>() {}.type

            CommonsKitHelper.getGson().fromJson(jsonString, mapType)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            emptyMap()
        }

    }

    fun triggerApiCall(
        apiCallActionData: ApiCallActionData,
        callback: ResourceCallback<in Any?>? = null,
        forceFormEncoded: Boolean = false,
        handler: WeakReference<*>? = null,
        context: Context? = null,
        actionCallback: ActionCallback? = null,
        abortIfFailed: Boolean? = false,
        listenerFlag: Boolean? = false,
    ) {
        val callbackReference = WeakReference(callback)
        // The action url is appended to the host string exactly as given, so any path separator
        // must already be present in one of the two.
        val url = CommonsKitHelper.getApiHost() + apiCallActionData.url

        val searchApi = CommonsKitHelper.createService(SearchApi::class.java)

        val posKeyBody = apiCallActionData.postBody
        val postParams = apiCallActionData.postParams
        // Form encoding applies if the caller forces it or if the encoding type equals the
        // urlencoded string exactly. A value with extra parameters, such as a charset, does not
        // match.
        val typeIsFormEncoded = forceFormEncoded || apiCallActionData.requestEncodingType == "application/x-www-form-urlencoded"

        val customData = apiCallActionData.customData
        val additionalParamsMap = apiCallActionData.additionalPayload
        val encodingTypeToBeUsed = apiCallActionData.requestEncodingType


        val call: Call<Any>? = executeCall(
            url = url,
            forceFormEncoded = typeIsFormEncoded,
            searchApi = searchApi,
            posKeyBody = posKeyBody,
            postParams = postParams,
            encodingTypeToBeUsed = encodingTypeToBeUsed,
            additionalParamsMap = additionalParamsMap,
            customData = customData
        )

        actionCallback?.onStarted()

        // The request runs asynchronously, and the outcome goes to the callback object built here,
        // which receives every hook and flag passed in.
        call?.enqueue(TriggerNetworkCallCallback(callbackReference as WeakReference<ResourceCallback<Any>?>, callback as ResourceCallback<Any>?, actionCallback, apiCallActionData, listenerFlag, handler as WeakReference<Activity>?, context, abortIfFailed))
    }

    /**
     * Branches are tried in order, so forced form encoding takes precedence over everything else.
     * For example, with postParams and postBody both set and form encoding forced, only
     * postback_params and the additional payload are sent, and postBody is dropped. customData is
     * used only in the branches that are not form encoded. Any exception while building, such as
     * invalid JSON passed to JSONObject, is logged at the end and makes the method return null.
     */
    private fun executeCall(
        searchApi: SearchApi,
        url: String,
        forceFormEncoded: Boolean,
        posKeyBody: String?,
        postParams: String?,
        encodingTypeToBeUsed: String?,
        additionalParamsMap: Map<String, String>?,
        customData: String?
    ): Call<Any>? {
        try {
            return if (forceFormEncoded && postParams != null) {
                // OPTION 1: Top Priority: if "forceFormEncoded" is set to true, send the post params form encoded
                val body = FormBody.Builder()
                body.add(CONSTANT_POST_PARAMS, postParams)

                additionalParamsMap?.forEach { (key, value) ->
                    body.add(key, value)
                }

                searchApi.postFormBody(url, body.build())
            } else if (forceFormEncoded && posKeyBody != null) {
                // OPTION 2: if "forceFormEncoded" is set to true and a json body is given, send its entries form encoded
                val formBody = FormBody.Builder()

                // If postBody is not a flat string map, this map is empty and only the additional
                // payload is sent.
                val postBodyMap = parseStringMap(posKeyBody)

                postBodyMap.forEach { (key, value) ->
                    formBody.add(key, value)
                }

                // FormBody keeps duplicates, so a key present in both maps is sent twice rather
                // than replaced.
                additionalParamsMap?.forEach { (key, value) ->
                    formBody.add(key, value)
                }

                searchApi.postFormBody(url, formBody.build())
            } else if (forceFormEncoded) {
                // OPTION 3: What if forceFormEncoded is required but neither the regular nor postparam body is given
                // do default logic and just attach the additional parameters in the form encoded body
                val formBody = FormBody.Builder()

                additionalParamsMap?.forEach { (key, value) ->
                    formBody.add(key, value)
                }

                // With no additional payload the form body is empty, but the POST is still made.
                searchApi.postFormBody(url, formBody.build())
            } else if (postParams != null && posKeyBody == null) {
                // OPTION 4: if forceFormEncoded is not there and postParams is given, those will be used
                val additionalParameters = HashMap<String, Any?>()

                // Add postback params
                additionalParameters[CONSTANT_POST_PARAMS] = postParams

                // Add custom data
                customData?.let {
                    try {
                        // Custom data is parsed so that it is embedded as nested JSON rather than
                        // a quoted string. If it does not parse, it is logged and left out.
                        additionalParameters[CONSTANT_CUSTOM_DATE] = JsonParser().parse(it)
                    } catch (e: JsonSyntaxException) {
                        ExceptionLogger.log(e)
                    }
                }


                // This branch sends only postback_params and custom_data; the additional payload
                // is not added.
                searchApi.postMap(url, additionalParameters)
            } else if (posKeyBody != null && postParams == null) {
                // OPTION 5: in case form encoded is not required and default json body is provided,
                if (encodingTypeToBeUsed == "application/form-data") {
                    // Only the exact type application/form-data takes this path. Its entries are
                    // sent as a FormBody, without custom data or the additional payload.
                    val postKeyMap = parseStringMap(posKeyBody)

                    val formData = FormBody.Builder()

                    postKeyMap.keys.forEach {
                        formData.add(it, postKeyMap[it].toString())
                    }

                    searchApi.postFormBody(url, formData.build())
                } else {
                    val params: JSONObject = JSONObject(posKeyBody)

                    customData?.let {
                        // Here custom data goes in as a plain string. The additional payload is
                        // put after it, and put overwrites a shared key: body {"a":"1"} with
                        // payload {"a":"2"} sends "a":"2".
                        params.put(CONSTANT_CUSTOM_DATE, it)
                    }

                    additionalParamsMap?.forEach { (key, value) ->
                        params.put(key, value)
                    }

                    val finalJsonPostback = params.toString()

                    val body: RequestBody = finalJsonPostback.toRequestBody(CONSTANT_MEDIA_TYPE)

                    searchApi.postRequestBody(url, body)
                }
            } else if (posKeyBody != null && postParams != null) {
                // OPTION 6: if form encoding is not required but json body and form body both are given
                val additionalParameters = HashMap<String, Any>()

                // Add postback params
                additionalParameters[CONSTANT_POST_PARAMS] = postParams

                // Add json bodys
                val postBodyMap = parseStringMap(posKeyBody)

                // Body entries are copied after postback_params, so a body key named
                // postback_params replaces the postback value. Parsed custom data is put last and
                // replaces any body key custom_data.
                postBodyMap.forEach { (key, value) ->
                    additionalParameters[key] = value
                }

                customData?.let {
                    try {
                        additionalParameters[CONSTANT_CUSTOM_DATE] = JsonParser().parse(it)
                    } catch (e: JsonSyntaxException) {
                        ExceptionLogger.log(e)
                    }
                }


                searchApi.postMap(url, additionalParameters)
            } else if (postParams == null && posKeyBody == null) {
                // OPTION 7: if additional parameters are to be added to the body without any post_params or body
                val additionalParameters = HashMap<String, Any?>()

                // Only the additional payload is sent; when it is null the body is an empty map.
                additionalParamsMap?.forEach { (key, value) ->
                    additionalParameters[key] = value
                }

                searchApi.postMap(url, additionalParameters)
            } else {
                null
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            return null
        }
    }

}

/**
 * Key under which postParams is sent in both the form bodies and the map bodies.
 */
const val CONSTANT_POST_PARAMS = "postback_params"
const val CONSTANT_CUSTOM_DATE = "custom_data"
/**
 * Content type of the raw JSON body built from postBody.
 */
val CONSTANT_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
