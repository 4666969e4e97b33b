/*
 * Builds search-results requests, sends them, and turns their responses into success or failure
 * callbacks. fetchSearchResults cancels any call still in flight. It then either packs the request
 * data into a URL query string with buildQueryString or passes it as a map from buildQueryMap,
 * choosing the route from a caching switch and the target URL. Both routes store the Retrofit call
 * in activeCall, which cancelSearchCall and the next fetch use to stop it, and both enqueue a
 * SearchResultsCallback. That callback reports failures and treats a lone filter_info_card result
 * as an empty-results failure.
 */
package com.library.zomato.ordering.searchv14.source

import android.os.Build
import android.util.Base64
import com.application.zomato.R
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo.SearchResultsAPIRequestData
import com.library.zomato.ordering.searchv14.SearchV14Activity.SearchPageTrackingData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.network.SearchApi
import com.library.zomato.ordering.smartmenu.helpers.AsciiStringHelper
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.zStories.ZStoriesNetworkCommunicator
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.tracker.ErrorTracker
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.InterruptedIOException
import java.lang.reflect.Type
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Response

open class BaseSearchResultsRepoImpl : BaseSearchResultsRepo {
    /**
     * A single service instance is created per repo object, and getSearchNetwork hands out that
     * same instance.
     */
    private val searchNetwork: SearchApi = CommonsKitHelper.createService(SearchApi::class.java)
    /**
     * Holds only the most recently enqueued search call, so cancelling reaches that request alone
     * and not earlier ones.
     */
    var activeCall: Call<SearchAPIResponse>? = null

    override fun getSearchNetwork(): SearchApi = searchNetwork

    override fun cancelSearchCall() {
        activeCall?.cancel()
    }

    override suspend fun fetchStoriesData(url: String?, data: ApiCallActionData?): Any {
        // The stories communicator has to be set up before any stories call is made
        if (com.library.zomato.commonskit.communicator == null) {
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
        // The result comes back untyped as Any, exactly as makeApiCall returns it, with no request
        // body passed.
        return ZStoriesNetworkCommunicator("Zomato").makeApiCall(url, null, data)
    }

    override fun fetchSearchResults(
        searchResultsAPIRequestData: SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<SearchAPIResponse>,
        lifecycleScope: CoroutineScope?
    ) {
        // An older call is cancelled before the new one starts. Its callback's onFailureImpl then
        // returns silently unless the failure cause is an InterruptedIOException.
        activeCall?.cancel()
        val newQueryStringBuilder = StringBuilder().apply {
            // An explicit URL in apiData wins; without one, the URL tied to searchResultType is
            // used.
            append(searchResultsAPIRequestData.apiData?.url ?: searchResultsAPIRequestData.searchResultType.url)
        }
        // The query-string route is taken only when the preference (default true) is false or the
        // d.C check returns false; otherwise every request falls through to the map route.
        if (!(BasePreferencesManager.getBoolean("disable_akamai_caching", true) &&
            android.support.v4.media.d.C("disable_akamai_caching_firebase"))) {
            // This is a substring match, so any URL that contains one of the three v2 paths
            // qualifies, including one that already carries a query.
            if (newQueryStringBuilder.toString().contains(SearchApi.Urls.searchResultsV2Url) ||
                newQueryStringBuilder.toString().contains(SearchApi.Urls.healthyDishesV2Url) ||
                newQueryStringBuilder.toString().contains(SearchApi.Urls.itemsV2Url)) {
                // buildQueryString builds the full parameter map itself, so nothing else is sent
                // in the request body on this route.
                newQueryStringBuilder.append("?").append(buildQueryString(searchResultsAPIRequestData))
                // The returned call can be null; in that case activeCall is set to null and no
                // request is enqueued.
                activeCall = searchNetwork.searchWithHeaders(newQueryStringBuilder.toString(),
                    BasePreferencesManager.getString("is-ar-capable", "0"),
                    AsciiStringHelper.getPrintableAsciiString())?.apply {
                    enqueue(SearchResultsCallback(responseCallback, newQueryStringBuilder.toString(),
                        searchResultsAPIRequestData.subTabPageType, searchResultsAPIRequestData.searchPageTrackingData))
                }
                return
            }
        }
        // The map route sends the same parameters as a map. On this route the v2 postback entries
        // are left out whenever the caching gate is closed.
        val queryParams = buildQueryMap(searchResultsAPIRequestData)
        activeCall = searchNetwork.searchWithDeviceSpecs(newQueryStringBuilder.toString(),
            queryParams,
            BasePreferencesManager.getString("is-ar-capable", "0"),
            AsciiStringHelper.getPrintableAsciiString())?.apply {
            enqueue(SearchResultsCallback(responseCallback, newQueryStringBuilder.toString(),
                searchResultsAPIRequestData.subTabPageType, searchResultsAPIRequestData.searchPageTrackingData))
        }
    }

    /**
     * In fetchSearchResults, pageId receives the request URL and searchId receives subTabPageType;
     * both are used only as labels in failure reporting.
     */
    class SearchResultsCallback(val callback: ResourceCallback<in SearchAPIResponse>,
                                val pageId: String? = null,
                                val searchId : String? = null,
                                val trackingData :SearchPageTrackingData?=null): APICallback<SearchAPIResponse>() {
        override fun onFailureImpl(call: Call<SearchAPIResponse>?, t: Throwable?) {
            // A cancelled call is dropped quietly unless its cause is an InterruptedIOException; a
            // call that was never cancelled always reaches the reporting below.
            if (call != null && call.isCanceled && t?.cause !is InterruptedIOException) {
                return
            }

            val isCancelled = call != null && call.isCanceled
            // This path is reached only by a cancelled call whose cause is an
            // InterruptedIOException. It is tracked under searchResultsTag and then still reported
            // as a screen failure.
            if (t?.cause is InterruptedIOException && isCancelled) {
                searchResultsTag?.let { ZTracker.trackCancelledCall(it) }
            }
            // When no tracking data is present, the failure is recorded as a home-search screen
            // failure.
            val screenFailureType = trackingData?.screenFailureType
                ?: SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE
            ScreenFailureReporter.reportScreenFailure(screenFailureType, t?.localizedMessage,pageId, throwable = t)
            ErrorTracker.trackError(t?.localizedMessage)
            // The throwable is not forwarded to the caller, so callers cannot tell failure kinds
            // apart here.
            callback.onFailure(null)
        }

        override fun onResponseImpl(call: Call<SearchAPIResponse>?, response: Response<SearchAPIResponse>?) {
            response?.body()?.let {
                val results: List<*>? = it.results
                // Success covers null results and any count other than one. For example, 0 or 2
                // items both succeed, while a single item with snippetType "Filter_Info_Card"
                // fails because the match ignores case.
                if (results?.size != 1 ||
                    (results as? MutableList<SnippetResponseData?>)?.let { ListUtils2.getItemSafely(0, it) }?.layoutData?.snippetType
                    .equals("filter_info_card", ignoreCase = true).not()) {
                    // Success
                    callback.onSuccess(it)
                } else {
                    // Error with a filter_info_card containing the error message
                    val errorText = it.errorMessage?.text?.takeIf { text -> text.isNotEmpty() }
                        ?: ResourceUtils.getString(R.string.no_results)

                    // The empty-results event carries searchId as its primary value and pageId as
                    // its secondary value, with null mapped to an empty string.
                    val emptyResultsEvent = EventRecord.Builder()
                    emptyResultsEvent.eventName = "EMPTY_SEARCH_RESULTS"
                    emptyResultsEvent.primaryValue = searchId ?: ""
                    emptyResultsEvent.secondaryValue = pageId ?: ""
                    Jumbo.sendEvent(emptyResultsEvent.build())
                    // The same event name is also sent as an app error metric, together with
                    // device, OS, network and app details for the empty result.
                    val appErrorMetric = AppErrorMetric.Builder()
                    appErrorMetric.eventName = "EMPTY_SEARCH_RESULTS"
                    appErrorMetric.errorMessage = errorText
                    appErrorMetric.appType = CommonsKitHelper.getUserAgent()
                    appErrorMetric.appVersion = CommonsKitHelper.getAppVersion()
                    appErrorMetric.deviceName = String.format("%s %s", *arrayOf(Build.MANUFACTURER, Build.MODEL))
                    appErrorMetric.osVersion = Build.VERSION.SDK_INT.toString()
                    appErrorMetric.networkType = NetworkUtils.getNetworkType()
                    appErrorMetric.networkOperator = NetworkUtils.getNetworkOperator()
                    appErrorMetric.errorContext = CommonsKitHelper.getAppSignature()
                    appErrorMetric.isConnected = NetworkUtils.isConnected()
                    Jumbo.sendAppErrorMetric(appErrorMetric.build(), pageId ?: "")
                    // The caller receives the server's error text, or the localized no-results
                    // string when that text is absent or empty.
                    callback.onFailure(Throwable(errorText))
                }
            } ?: run {
                // This branch runs when the response or its body is null, so the error text here
                // normally ends up empty.
                val errorText = response?.body()?.errorMessage?.text ?: ""
                callback.onFailure(Throwable(errorText))
            }
        }
    }
    /**
     * These helpers turn SearchResultsAPIRequestData into either a parameter map or an encoded
     * query string; buildQueryString builds on buildQueryMap.
     */
    companion object RequestParamsHelper {
        /**
         * The label used when tracking a cancelled search call.
         */
        const val searchResultsTag  :String = "search_results_call"

        /**
         * Built-in keys are written first, then the caller's queryMap, then the parsed
         * postBodyParams are merged in that order. Entries with null values stay in the map.
         */
        fun buildQueryMap(searchResultsAPIRequestData: SearchResultsAPIRequestData): HashMap<String, Any?> {
            var queryMap = HashMap<String, Any?>()
            val locationFlowParams = FlowSpecificLocationManager.getFlowParams(searchResultsAPIRequestData.flowType)
            queryMap["location"] = FlowSpecificLocationManager.buildLocationPostBody(locationFlowParams)
            queryMap["load_more"] = searchResultsAPIRequestData.loadMore
            queryMap["page_index"] = searchResultsAPIRequestData.pageIndex.toString()
            // The page size is fixed at 10 per request.
            queryMap["count"] = 10
            queryMap["is_gold_mode_on"] = searchResultsAPIRequestData.isGoldModeOn
            queryMap.apply {
                if (locationFlowParams != null) {
                    put("fulfillment_type", locationFlowParams.fulfillmentType)
                    put("flow_identifier", locationFlowParams.flowIdentifier)
                }
                put("app_contextual_params", ContextualParamsHolder.toJsonOrNull())
                searchResultsAPIRequestData.additionalFilters?.let { put("additional_filters", it) }
                searchResultsAPIRequestData.postBackParams?.let { put("postback_params", it) }
                searchResultsAPIRequestData.previousSearchParams?.let { put("previous_search_params", it) }
                // This uses the same gate as fetchSearchResults, so the v2 params are added only
                // when the query-string route is possible.
                if (!(BasePreferencesManager.getBoolean("disable_akamai_caching", true) &&
                    android.support.v4.media.d.C("disable_akamai_caching_firebase"))
                ) {
                    searchResultsAPIRequestData.postBackParamsV2?.let {
                        put("postback_params_v2", it)
                    }
                    searchResultsAPIRequestData.previousSearchParamsV2?.let {
                        put("previous_search_params_v2", it)
                    }
                }
                searchResultsAPIRequestData.searchKeyword?.let { put("keyword", it) }
                // Each RequestType is mapped to the wire value the server expects; any other type
                // is sent as "default".
                searchResultsAPIRequestData.requestType?.let {
                    val value = when (it) {
                        RequestType.INITIAL -> "initial"
                        RequestType.LOAD_MORE -> "load_more"
                        RequestType.PULL_TO_REFRESH -> "pull_to_refresh"
                        RequestType.PRE_FETCH -> "prefetch"
                        else -> "default"
                    }
                    put("request_type", value)
                }
            }

            val queryFilter = searchResultsAPIRequestData.queryMap
            // Malformed or null post-body JSON adds nothing here, because parsePostBodyParams
            // returns an empty map.
            val postBodyFilters = parsePostBodyParams(searchResultsAPIRequestData.postBodyParams)
            queryMap.mergeQueryMap(queryFilter)
            queryMap.mergeQueryMap(postBodyFilters)

            return queryMap
        }


        /**
         * Recursively collapses JSON into dotted keys with lists of string values. For example,
         * field "f" with {"a":{"b":1},"c":[2,3]} yields f.a.b → ["1"] and f.c → ["2","3"]. JSON
         * nulls are skipped.
         */
        fun flattenJson(field: String?, done: HashMap<String?, Any>, parent: JsonElement)
        {
            if (parent is JsonNull) {
                return
            }
            if (parent is JsonPrimitive) {
                //Primitive
                val value = parent.asJsonPrimitive.asString
                val latest : MutableList<String> = mutableListOf()
                // Values already stored under the same key are kept, so repeated keys from array
                // elements add up into one list.
                val previous : MutableList<String>? = done[field] as? MutableList<String>
                if (previous != null && previous.isNotEmpty()) {
                    latest.addAll(previous)
                }
                latest.add(value)
                done[field] = latest
            } else if (parent is JsonArray) {
                val list = parent.asJsonArray
                var index = 0
                while (index < list.size()) {
                    // Array elements share the parent's key and do not add an index to it.
                    flattenJson(field.toString(), done, list[index])
                    index++
                }
            } else if (parent is JsonObject) {
                val parentObject = parent.asJsonObject
                for (child in parentObject.keySet()) {
                    val value = parentObject.get(child)
                    // At the top level, with no prefix, object keys are used as they stand; nested
                    // keys are joined with dots.
                    val fieldName = if (field == null || field.isEmpty()) child else "$field.$child"
                    flattenJson(fieldName, done, value)
                }
            }
        }

        /**
         * Parses a JSON object string into a map. A null input or a parse exception gives an empty
         * map, and the exception is logged.
         */
        fun parsePostBodyParams(param: String?): Map<String, Any?> {
            try {
                param?.let {
                    val postfilterType: Type = object : TypeToken<Map<String, Any?>>() {}.type
                    return CommonsKitHelper.getGson().fromJson(param, postfilterType)
                } ?: return emptyMap()

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                return emptyMap()
            }
        }
        /**
         * Appends one URL-encoded pair. For example, builder "a=1", key "q" and value "pizza hut"
         * give "a=1&q=pizza+hut". A key-less value that contains "=" is appended raw, and an empty
         * value is skipped entirely.
         */
        fun appendParam(builder: StringBuilder, key: String?, value: String) {
            if (value.isEmpty()){
                return
            }
            if (builder.isNotEmpty()) {
                builder.append("&")
            }
            if (key.isNullOrEmpty() && value.contains("=")) {
                builder.append(value)
            } else if (!key.isNullOrEmpty()) {
                builder.append(key)
                if (!value.startsWith("=")) {
                    builder.append("=")
                }
                builder.append(URLEncoder.encode(value, Charsets.UTF_8.name()))
            }
        }
        /**
         * Serializes the map from buildQueryMap into a query string. Strings, Ints and Booleans
         * become single pairs, and every other value is flattened into dotted keys, one pair per
         * leaf value.
         */
        fun buildQueryString(searchResultsAPIRequestData: SearchResultsAPIRequestData): String {
            val queryBuilder = StringBuilder()
            buildQueryMap(searchResultsAPIRequestData)
                    .forEach { (key, value) ->
                        if (value == null) {
                            return@forEach
                        }
                        // String v2 params are appended without a key and without encoding, so
                        // they must already be in key=value form.
                        if ((key == "postback_params_v2" ||
                                key == "previous_search_params_v2") && value is String) {
                            appendParam(queryBuilder, null, value)
                        } else if (value is String || value is Int || value is Boolean) {
                            appendParam(queryBuilder, key, value.toString())
                        } else {
                            //if the value is not String then flatten the parameters
                            val doneMap = HashMap<String?, Any>()
                            // The value is round-tripped through Gson to get a JsonElement that
                            // flattenJson can walk.
                            val json = CommonsKitHelper.getGson().toJson(value)
                            val jsonElement = CommonsKitHelper.getGson().fromJson(json, JsonElement::class.java)
                            flattenJson(key, doneMap, jsonElement)

                            //iterate over flatten params and add them to the query string
                            doneMap.forEach { (child: String?, value: Any) ->
                                ((value) as MutableList<String>).forEach {
                                    appendParam(queryBuilder, child, it)
                                }

                                //if the value is post_filters, add a post_filters_hash param too
                                if (child == "post_filters") {
                                    // Each post_filters string is parsed as a JSON object, and its
                                    // values are re-serialized and joined in order. For example,
                                    // {"x":[1]} contributes "[1]", which encodes to "WzFd" as
                                    // URL-safe Base64 without padding or line breaks.
                                    var filters = StringBuilder()
                                    ((value) as MutableList<String>).forEach { searchFilter ->
                                        val filterJson = CommonsKitHelper.getGson().fromJson(searchFilter, JsonObject::class.java) as JsonObject
                                        filterJson.entrySet().forEach { entry ->
                                            val value= entry.value
                                            val pos = CommonsKitHelper.getGson().toJson(value)
                                            filters.append(pos)
                                        }
                                    }
                                    val filterHash = Base64.encodeToString(
                                        filters.toString().toByteArray(Charsets.UTF_8),
                                        Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING
                                    )
                                    appendParam(queryBuilder, "post_filters_hash", filterHash)
                                }
                            }
                        }
                    }

            // An empty map gives an empty string, so the URL then ends with a bare "?".
            return queryBuilder.toString()
        }
    }
}
