/*
 * Fetches dining search results over Retrofit and turns each reply into a success or failure on
 * the caller's callback. fetchSearchResults cancels any earlier request, builds the query map with
 * the companion's buildQueryParams, stores the new call and enqueues a SearchResultsCallback.
 * clear cancels that same stored call, so only the latest request is tracked. The callback ignores
 * cancelled calls except timeouts, logs failures, and treats a body holding only a filter info
 * card as an empty search, reporting it through an event and an app error metric before failing.
 */
package com.zomato.dining.search.source

import android.os.Build
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.SearchLocationHelper
import com.zomato.commons.helpers.AppIdentifierHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.search.SearchResultsSource
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.network.DiningSearchNetworkClient
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.dining.utils.DINING_SCREEN_FAILURE_TYPE
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.InterruptedIOException
import retrofit2.Call
import retrofit2.Response

open class BaseDiningSearchResultsRepoImpl : SearchResultsSource {
    /**
     * Created once per instance under the "DiningSdk" config key, the same key the Gson parser and
     * error metric use below.
     */
    private val service: DiningSearchNetworkClient = RetrofitHelper.createService(
        DiningSearchNetworkClient::class.java,
        "DiningSdk"
    )
    /**
     * Holds only the latest request; cancelled calls are dropped in onFailureImpl unless their
     * cause is an InterruptedIOException.
     */
    private var call: Call<DiningSearchAPIResponse>? = null

    final override fun clear() {
        call?.cancel()
    }

    final override fun getNetworkService(): DiningSearchNetworkClient = service

    final override fun fetchSearchResults(
        searchResultsAPIRequestData: SearchResultsSource.SearchResultsAPIRequestData,
        responseCallback: DiningSearchSource.SearchResultCallback
    ) {
        // Cancels the previous request first, so each instance has at most one search in flight.
        call?.cancel()
        val url = StringBuilder().apply {
            // The URL from apiData wins; the result type's URL is used when apiData or its url is
            // null.
            append(searchResultsAPIRequestData.apiData?.url ?: searchResultsAPIRequestData.searchResultType.url)
        }
        val queryParamsMap = buildQueryParams(searchResultsAPIRequestData)
        // The same URL string is handed to the callback as postbackParams, where it feeds logs and
        // events.
        call = service.fetchSearchResults(url.toString(), queryParamsMap)
        call?.enqueue(
            SearchResultsCallback(
                responseCallback,
                url.toString(),
                searchResultsAPIRequestData.subTabPageType,
                searchResultsAPIRequestData.searchPageTrackingData
            )
        )
    }

    /**
     * The constructor values beyond responseCallback are used only for logging and tracking
     * events.
     */
    class SearchResultsCallback(
        private val responseCallback: ResourceCallback<in DiningSearchAPIResponse>,
        private val postbackParams: String? = null,
        private val searchKey: String? = null,
        private val trackingData: DiningSearchV14Activity.SearchPageTrackingData? = null
    ) : APICallback<DiningSearchAPIResponse>() {
        override fun onFailureImpl(call: Call<DiningSearchAPIResponse>?, t: Throwable?) {
            // Cancelled calls are ignored unless they were cut short by a timeout
            if (call?.isCanceled() == true && !(t?.cause is InterruptedIOException)) {
                return
            }
            // Reached only for a cancelled call whose cause is an InterruptedIOException; it
            // records a timeout event and then falls through to the normal failure path.
            if (t?.cause is InterruptedIOException && call?.isCanceled() == true) {
                val eventBuilder = EventRecord.Builder()
                eventBuilder.eventName = "timeout_handled"
                eventBuilder.var1 = DINING_CALL_TAG
                Jumbo.sendEvent(eventBuilder.build())
            }
            // When no tracking data or failure type is given, the home search failure type is
            // logged.
            com.zomato.dining.init.ScreenLogger.instance?.logScreenError(
                trackingData?.screenFailureType?.name ?: DINING_SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE.name,
                t?.localizedMessage,
                postbackParams,
                e = t
            )
            // The caller gets a null throwable here, so the error detail is kept only in the
            // screen log.
            responseCallback.onFailure(null)
        }

        override fun onResponseImpl(call: Call<DiningSearchAPIResponse>?, response: Response<DiningSearchAPIResponse>?) {
            val data = response?.body()
            if (data != null) {
                // A lone filter info card means the search returned nothing
                if (data.results?.size == 1) {
                    val snippetResponseData: SnippetResponseData? = data.results?.let { ListUtils2.getItem(0, it) }
                    // The match ignores case; a single result of any other snippet type is passed
                    // on as success.
                    if ("filter_info_card".equals(snippetResponseData?.layoutData?.snippetType, ignoreCase = true)) {
                        val errorMessage = data.errorMessage?.text
                        // Server error text is preferred; the bundled no_results string is used
                        // when it is null or empty.
                        val message = if (errorMessage.isNullOrEmpty()) ResourceUtils.getString(R.string.no_results) else errorMessage
                        val eventBuilder = EventRecord.Builder()
                        eventBuilder.eventName = "EMPTY_SEARCH_RESULTS"
                        eventBuilder.var1 = searchKey ?: ""
                        eventBuilder.var2 = postbackParams ?: ""
                        Jumbo.sendEvent(eventBuilder.build())

                        // Metric fields come from the device build and the current network state,
                        // keyed to the "DiningSdk" config.
                        val errorMetricBuilder = AppErrorMetric.Builder()
                        errorMetricBuilder.appType = NetworkConfigHolder.getAppType("DiningSdk") ?: ""
                        errorMetricBuilder.appVersion = NetworkConfigHolder.getConfig("DiningSdk").appVersion.toString()
                        errorMetricBuilder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                        errorMetricBuilder.osVersion = Build.VERSION.SDK_INT.toString()
                        errorMetricBuilder.networkType = NetworkUtils.getNetworkType()
                        errorMetricBuilder.networkOperator = NetworkUtils.getNetworkOperator()
                        errorMetricBuilder.errorMessage = message
                        errorMetricBuilder.eventName = "EMPTY_SEARCH_RESULTS"
                        // The first argument depends on whether ScreenLogger.instance is set.
                        errorMetricBuilder.errorContext = AppIdentifierHelper.getIdentifier(
                            if (com.zomato.dining.init.ScreenLogger.instance != null) "com.application.zomato" else "",
                            "DiningSdk"
                        )
                        errorMetricBuilder.isConnected = NetworkUtils.isNetworkConnected()
                        Jumbo.sendAppError(
                            errorMetricBuilder.build(),
                            postbackParams ?: ""
                        )

                        // The chosen message travels as the throwable's message so the caller can
                        // show it.
                        responseCallback.onFailure(Throwable(message))
                        return
                    }
                }

                responseCallback.onSuccess(data)
                return
            }

            // Reached when the response or its body is null, which in Retrofit includes non-2xx
            // replies; since the body is null, the message is an empty string.
            val errorMsg = response?.body()?.errorMessage?.text ?: ""
            responseCallback.onFailure(Throwable(errorMsg))
        }
    }

    companion object {
        /**
         * Sent as var1 on the timeout event in onFailureImpl.
         */
        const val DINING_CALL_TAG = "search_results_call"

        /**
         * Fixed keys go in first and optional keys only when non-null; queryMap entries and then
         * parsed postBodyParams are merged last, so they overwrite any same-named key. For
         * example, a queryMap holding "count" to 20 sends 20, not 10.
         */
        fun buildQueryParams(searchResultsAPIRequestData: SearchResultsSource.SearchResultsAPIRequestData): HashMap<String, Any?> {
            val queryParams: HashMap<String, Any?> = HashMap()
            queryParams["location"] = SearchLocationHelper.getLocationParams()
            queryParams["load_more"] = searchResultsAPIRequestData.loadMore
            // The page index is sent as a string, while count below stays an Int.
            queryParams["page_index"] = searchResultsAPIRequestData.pageIndex.toString()
            // The page size is fixed at 10 results.
            queryParams["count"] = 10
            queryParams["is_gold_mode_on"] = searchResultsAPIRequestData.isGoldModeOn
            searchResultsAPIRequestData.additionalFilters?.let {
                queryParams["additional_filters"] = it
            }
            searchResultsAPIRequestData.postBackParams?.let {
                queryParams["postback_params"] = it
            }
            searchResultsAPIRequestData.previousSearchParams?.let {
                queryParams["previous_search_params"] = it
            }
            searchResultsAPIRequestData.searchKeyword?.let {
                queryParams["keyword"] = it
            }
            searchResultsAPIRequestData.requestType?.let {
                // Any RequestType value not listed maps to "default".
                queryParams["request_type"] = when (it) {
                    RequestType.PRE_FETCH -> "prefetch"
                    RequestType.LOAD_MORE -> "load_more"
                    RequestType.INITIAL -> "initial"
                    RequestType.PULL_TO_REFRESH -> "pull_to_refresh"
                    else -> "default"
                }
            }
            val queryMapLocal = searchResultsAPIRequestData.queryMap
            val postBodyParams = searchResultsAPIRequestData.postBodyParams
            // postBodyParams is parsed as a JSON object into a map; a parse error is logged and
            // treated as no extra params, so the request is still sent.
            val postBodyParamsMap: Map<String, Any> = try {
                postBodyParams?.let {
                    BaseGsonParser.getGson("DiningSdk")
                        .fromJson<Map<String, Any>>(it, SearchParamsTypeToken().type) as Map<String, Any>
                } ?: emptyMap()
            } catch (ex: Exception) {
                AtomicLibGlobals.logThrowable(ex)
                emptyMap()
            }
            queryMapLocal?.let { queryParams.putAll(it) }
            postBodyParamsMap?.let { queryParams.putAll(it) }
            return queryParams
        }
    }
}
