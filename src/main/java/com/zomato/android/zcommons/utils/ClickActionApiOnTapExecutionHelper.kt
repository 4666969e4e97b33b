package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.utils.HorizontalListLoadMoreHelper
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

object ClickActionApiOnTapExecutionHelper {

    /**
     * Named subclass that keeps the generic map type at runtime for Gson.
     */
    class StringMapTypeToken : TypeToken<Map<String?, String?>?>()

    /**
     * Executes an API call based on the provided ApiCallActionData.
     * Handles various request types and runs the success or failure actions and callbacks.
     *
     * @param actionData The data object containing details for the API call (URL, method, body, params, actions, etc.).
     * @param callback The primary callback interface to be invoked on success or failure.
     * @param useCommonsBaseUrl If true, sends the request form-urlencoded.
     * @param activityContext Optional weak reference to the current Android Activity.
     * @param context Optional context.
     * @param actionCallback Optional detailed callback for success/failure including parsed response.
     * @param suppressActionList Optional flag to suppress the success/failure action lists of the response.
     * @param suppressAction Optional flag to suppress success/failure actions specified in actionData.
     * @param suppressSuccessAction Optional flag to specifically suppress the successAction field of the response.
     */
    fun triggerNetworkCall(
        commonsKitTag: String,
        actionData: ApiCallActionData?,
        callback: ResourceCallback<Any>? = null,
        useCommonsBaseUrl: Boolean = false,
        activityContext: WeakReference<out Activity?>? = null,
        context: Context? = null,
        actionCallback: ActionCallback? = null,
        suppressActionList: Boolean? = false,
        suppressAction: Boolean? = false,
        suppressSuccessAction: Boolean? = true,
        showLoader: Boolean = true,
        shouldTrackEvent: Boolean? = null,
        isSilentCall: Boolean = false,
        handleUIUpdates: Boolean = true,
    ) {
        if (actionData == null) return
        // Without UI updates, none of the success/failure actions below run.
        val suppressAction = suppressAction == true || !handleUIUpdates
        val suppressActionList = suppressActionList == true || !handleUIUpdates
        val suppressSuccessAction = suppressSuccessAction == true || !handleUIUpdates
        /**
         * The callback is held weakly so a pending request does not keep its owner alive.
         */
        val weakReference = WeakReference(callback)
        // The action's query params (e.g. a deep link's query) go on the url.
        val url: String = (UrlUtils.getBaseUrl(commonsKitTag) + actionData.url).let { base ->
            val query = actionData.queryParams?.takeIf { it.isNotEmpty() } ?: return@let base
            android.net.Uri.parse(base).buildUpon().apply {
                query.forEach { (key, value) -> appendQueryParameter(key, value?.toString()) }
            }.build().toString()
        }

        val baseRetrofitUrl = CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
        val apiService = RetrofitHelper.createService(ZCommonsApiService::class.java, baseRetrofitUrl)

        // Form encoding is used when forced by the caller or requested by the action
        val shouldUseFormEncoding = useCommonsBaseUrl || actionData.requestEncodingType == "application/x-www-form-urlencoded"
        /**
         * Null when createCall fails. In that case onStarted still fires, but no success or
         * failure callback follows.
         */
        val networkCall = createCall(
            commonsKitTag,
            apiService,
            url,
            actionData.postBody,
            actionData.postParams,
            shouldUseFormEncoding,
            actionData.customData,
            actionData.additionalPayload,
            actionData.requestEncodingType,
            actionData.type
        )
        // A silent call, or one without a loader, does not tell the caller to show its loader.
        if (showLoader && !isSilentCall) actionCallback?.onStarted()
        networkCall?.enqueue(object : APICallback<Any>() {
            override fun onResponseImpl(call: Call<Any>, response: Response<Any>?) {
                var activity: Activity? = null
                var ratingCallback = weakReference.get()

                // Retries the weak lookup of the same callback. If the first lookup returned null,
                // this one is normally null too.
                if (ratingCallback == null) {
                    ratingCallback = WeakReference(callback).get()
                }

                if (response == null) {
                    ratingCallback?.onFailure(null)
                    return
                }

                var responseModel: APICallMultiActionResponse? = null
                val responseBody = response.body()
                if (responseBody != null) {
                    val typeToken = object :
                        TypeToken<APICallMultiActionResponse?>() {}.type
                    try {
                        // Use CommonsHolder to get Gson instance
                        val gson: Gson =
                            BaseGsonParser.getGson(baseRetrofitUrl)
                        // The body is serialized back to JSON and then parsed into the typed
                        // model, because the body arrives as an untyped object.
                        val jsonElement = gson.toJsonTree(responseBody)
                        responseModel = gson.fromJson(jsonElement, typeToken)
                    } catch (ex: Exception) {
                        // A parse failure leaves responseModel null, and the call is still treated
                        // as success when a body exists.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(ex)
                    }
                }

                var res: Any? = responseBody
                // A server "failed" status turns an otherwise non-null body into the failure path.
                if ("failed" == responseModel?.status) {
                    res = null
                }

                if (res != null) {
                    actionCallback?.onSuccess(responseModel)
                    val successAction: ActionItemData? = actionData.successAction
                    val successActionList: List<ActionItemData?>? = responseModel?.successActionList

                    // The success actions are exclusive, checked in priority order:
                    // actionData.successAction, then the response's successActionList, then the
                    // response's successAction. Only the first one present runs, even if its
                    // suppress flag stops it from running.
                    if (successAction != null) {
                        if (suppressAction != true) {
                            ActionDataProcessor.processActionData(
                                commonsKitTag,
                                successAction,
                                if (activityContext != null) activityContext.get() else activity,
                                context
                            )
                        }
                    } else if (responseModel != null && successActionList != null) {
                        val it: Iterator<ActionItemData?> =
                            successActionList.iterator()
                        while (it.hasNext()) {
                            val action: ActionItemData? = it.next()
                            if (suppressActionList != true) {
                                ActionDataProcessor.processActionData(
                                    commonsKitTag,
                                    action,
                                    if (activityContext != null) activityContext.get() else activity,
                                    context
                                )
                            }
                        }
                    } else if (responseModel != null) {
                        responseModel.getSuccessAction()?.let { successAction ->
                            if (suppressSuccessAction != true) {
                                ActionDataProcessor.processActionData(
                                    commonsKitTag,
                                    successAction,
                                    if (activityContext != null) activityContext.get() else activity,
                                    context
                                )
                            }
                        }
                    }
                    ratingCallback?.onSuccess(res)
                } else {
                    actionCallback?.onFailure(responseModel, null)
                    val failureAction: ActionItemData? = actionData.failureAction
                    val failureActionAccumulatedList: List<ActionItemData?>? =
                        responseModel?.getFailureActionList()
                    // The failure path follows the same precedence, except the response model has
                    // no single failure action.
                    if (failureAction != null) {
                        if (suppressAction != true) {
                            ActionDataProcessor.processActionData(
                                commonsKitTag,
                                failureAction,
                                if (activityContext != null) activityContext.get() else activity,
                                context
                            )
                        }
                    } else if (responseModel != null && failureActionAccumulatedList != null) {
                        for (action in failureActionAccumulatedList) {
                            if (suppressActionList != true) {
                                ActionDataProcessor.processActionData(
                                    commonsKitTag,
                                    action,
                                    if (activityContext != null) activityContext.get() else activity,
                                    context
                                )
                            }
                        }
                    }

                    // The failure callback always gets null. The response model reaches only
                    // actionCallback.
                    ratingCallback?.onFailure(null)
                }
            }

            override fun onFailureImpl(call: Call<Any>, t: Throwable) {
                // Report error via actionCallback if provided
                actionCallback?.onFailure(null, null)

                val onFailure = weakReference.get()
                // On a transport failure, processActionData is called even when failureAction is
                // null. No Activity fallback is used here.
                if (suppressAction != true) {
                    val failureAction: ActionItemData? = actionData.failureAction
                    ActionDataProcessor.processActionData(
                        commonsKitTag,
                        failureAction,
                        if (activityContext != null) activityContext.get() else null,
                        context
                    )
                }
                onFailure?.onFailure(null)
            }
        })
    }

    /**
     * Creates an API call object (Retrofit Call) based on the action type and provided data.
     *
     * @param commonsKitTag Identifier for the specific RetrofitHelper instance.
     * @param apiService The instance of ZCommonsApiService to use for the call.
     * @param url The complete URL for the API endpoint.
     * @param postbodyString The post body content as a String.
     * @param postParamString The post parameters as a String, sent as "postback_params".
     * @param postUsingFormParams If true, uses form-urlencoded parameters (either from postbodyString or postParamString).
     * @param customDataString An optional JSON string containing additional custom data for the request.
     * @return The Retrofit Call object or null if parameters are insufficient or an error occurs.
     */
    fun createCall(
        commonsKitTag: String,
        apiService: ZCommonsApiService,
        url: String,
        postbodyString: String?,
        postParamString: String?,
        postUsingFormParams: Boolean,
        customDataString: String?,
        additionalPayload: HashMap<String, String>?,
        mRequestEncodingType: String?,
        type: String?
    ): Call<Any>? {
        try {
            // Forces a GET request with the post params as query map
            if (type == "forceGet") {
                return apiService.getRequest(url, parseCommonsMap(postParamString, commonsKitTag))
            }

            // Use form-urlencoded if flag is set and params are provided
            if (postUsingFormParams && postParamString != null) {
                val formBodyBuilder = FormBody.Builder()
                // Params are sent unparsed as a single "postback_params" field, and the extra
                // payload fields are appended after it.
                formBodyBuilder.add("postback_params", postParamString)
                additionalPayload?.let {
                    for ((key, value) in additionalPayload) {
                        formBodyBuilder.add(key, value)
                    }
                }
                return apiService.postFormRequest(url, formBodyBuilder.build())
            }

            // Use form-urlencoded if flag is set and body is provided
            if (postUsingFormParams && postbodyString != null) {
                val formBodyBuilder = FormBody.Builder()
                val postbodyMap: Map<String, String> =
                    parseCommonsMap(postbodyString, commonsKitTag)
                for ((key, value) in postbodyMap) {
                    formBodyBuilder.add(key, value)
                }
                additionalPayload?.let {
                    for ((key, value) in additionalPayload) {
                        formBodyBuilder.add(key, value)
                    }
                }
                return apiService.postFormRequest(url, formBodyBuilder.build())
            }

            // Form encoding was requested but there is neither params nor body, so only the
            // additional payload is sent.
            if (postUsingFormParams) {
                val formBodyBuilder = FormBody.Builder()
                additionalPayload?.let {
                    for ((key, value) in additionalPayload) {
                        formBodyBuilder.add(key, value)
                    }
                }
                return apiService.postFormRequest(url, formBodyBuilder.build())
            }

            // Use JSON-based post_params if provided and no body
            if (postParamString != null && postbodyString == null) {
                val jsonPostMap = HashMap<String, Any?>()
                jsonPostMap["postback_params"] = postParamString
                try {
                    if (customDataString != null) {
                        jsonPostMap["custom_data"] = JsonParser.parseString(customDataString)
                    }
                } catch (e: JsonSyntaxException) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                }

                return apiService.postJsonRequest(url, jsonPostMap)
            }

            // Use JSON body if provided and no params
            if (postbodyString != null && postParamString == null) {
                // Despite the "form-data" encoding name, this sends a form-urlencoded FormBody. A
                // null map value would become the string "null".
                if(mRequestEncodingType == "application/form-data") {
                    val jsonMap: Map<String, String?> =
                        parseCommonsMap(postbodyString, commonsKitTag)

                    val formBodyBuilder = FormBody.Builder()
                    for (key in jsonMap.keys) {
                        formBodyBuilder.add(key, jsonMap[key].toString())
                    }

                    return apiService.postFormRequest(url, formBodyBuilder.build())
                }else {
                    // A body that is not a JSON object throws here, so the method returns null
                    // through the outer catch.
                    val jsonObject = JSONObject(postbodyString)
                    customDataString?.let {
                        // custom_data is put in as a raw string here, while the map branches parse
                        // it into a JSON element.
                        jsonObject.put("custom_data", customDataString)
                    }
                    additionalPayload?.let {
                        for ((key, value) in additionalPayload) {
                            jsonObject.put(key, value)
                        }
                    }

                    val jsonBody: String = jsonObject.toString()
                    val requestBody = jsonBody
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    return apiService.postBodyRequest(url, requestBody)
                }
            }

            // Handle case where both params and body exist
            if (postParamString != null && postbodyString != null) {
                val jsonPostMap = HashMap<String, Any?>()
                jsonPostMap["postback_params"] = postParamString
                val jsonBodyMap: Map<String, String?> =
                    parseCommonsMap(postbodyString, commonsKitTag)
                for ((key, value) in jsonBodyMap) {
                    // Body keys are added after "postback_params", so a body key with that name
                    // overwrites the params.
                    jsonPostMap[key] = value
                }

                try {
                    if (customDataString != null) {
                        // Invalid custom_data JSON is logged and left out, and the request is
                        // still sent without it.
                        jsonPostMap["custom_data"] = JsonParser.parseString(customDataString)
                    }
                } catch (e: JsonSyntaxException) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                }
                return apiService.postJsonRequest(url, jsonPostMap)
            }

            // Handle case with no params or body (send potential additionalPayload)
            if (postParamString == null && postbodyString == null) {
                val jsonMap = HashMap<String, Any?>()
                additionalPayload?.let {
                    for ((key, value) in additionalPayload) {
                        jsonMap[key] = value
                    }
                }
                return apiService.postJsonRequest(url, jsonMap)
            }
        } catch (ex: Exception) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(ex)
        }

        return null
    }

    /**
     * Parses a JSON string into a Map<String, String> using the configured Gson instance.
     *
     * @param jsonteString The JSON string to parse.
     * @return A map representing the JSON object, or an empty map if parsing fails.
     */
    fun parseCommonsMap(
        jsonteString: String?,
        commonsKitTag: String
    ): Map<String, String> {
        try {
            if (jsonteString != null) {
                // A malformed string, or any Gson failure, is logged and gives an empty map. A
                // null input also gives an empty map.
                val mapType = StringMapTypeToken().getType()
                val baseUrl = CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
                return BaseGsonParser.getGson(baseUrl).fromJson(jsonteString, mapType)
            }
        } catch (ex: Exception) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(ex)
        }

        return emptyMap()
    }

    /**
     * The tag is fixed to "Zomato". No additional payload or call type is passed, so "forceGet" is
     * never used here.
     */
    fun triggerNetworkCallCustomScope(
        apiCallActionData: ApiCallActionData?,
        callback: ResourceCallback<Any>?,
        coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher,
        coroutineScope: CoroutineScope,
        exceptionHandler: HorizontalListLoadMoreHelper.LoadMoreExceptionHandler,
    ) {
        if (apiCallActionData == null) return

        val commonsKitTag = "Zomato"

        val urlString: String = UrlUtils.getBaseUrl(commonsKitTag) + apiCallActionData.url

        val baseRetrofitUrl = CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
        val apiService = RetrofitHelper.createService(ZCommonsApiService::class.java, baseRetrofitUrl)

        val shouldUseFormEncoding =
            apiCallActionData.requestEncodingType == "application/x-www-form-urlencoded"
        val call = createCall(
            commonsKitTag,
            apiService,
            urlString,
            apiCallActionData.postBody,
            apiCallActionData.postParams,
            shouldUseFormEncoding,
            apiCallActionData.customData,
            null,
            apiCallActionData.requestEncodingType,
            null
        )

        // The call runs synchronously on the given dispatcher, so that dispatcher must allow
        // blocking I/O.
        coroutineScope.launch(coroutineDispatcher + exceptionHandler) {
            try {
                // A null call (createCall failed) gives a null response, which leads to the thrown
                // exception below.
                val response = call?.execute()

                // successAction runs only after the response is checked. On a failed or null
                // response only failureAction runs.
                if (response != null && response.isSuccessful && response.body() != null) {
                    val successData = apiCallActionData.successAction
                    ActionDataProcessor.processActionData(commonsKitTag, successData, null, null)
                    callback?.onSuccess(response.body()!!)
                } else {
                    throw Exception(response?.message())
                }
            } catch (ex: Exception) {
                val failureData = apiCallActionData.failureAction
                ActionDataProcessor.processActionData(commonsKitTag, failureData, null, null)
                callback?.onFailure(ex)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(ex)
            }
        }
    }
}
