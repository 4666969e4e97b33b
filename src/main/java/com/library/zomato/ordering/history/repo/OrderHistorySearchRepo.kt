/*
 * Posts order-history search requests as JSON to GamificationSearchApi and reports results through
 * OrderHistoryCallback. The body comes from the request's postBodyParams and is normalised by
 * parsing it into a JSONObject. A body that cannot be parsed fails the callback with null before
 * any network call. The endpoint is the request's own URL, or else the URL of searchResultType.
 * Calls are not stored, so this repo has no cancel.
 */
package com.library.zomato.ordering.history.repo

import com.library.zomato.ordering.gamification.GamificationSearchApi
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.prefetch.BaseSearchCachedResultRepoImpl
import com.library.zomato.ordering.searchv14.source.PrefetchingSearchSource
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class OrderHistorySearchRepo(
    val searchResultType: SearchResultType,
    val service: GamificationSearchApi
) : BaseSearchCachedResultRepoImpl(), PrefetchingSearchSource {

    /**
     * Created once per repo, and getPrefetchHelper returns this same instance on every call.
     */
    private val prefetchHelper = HomeListPrefetchHelper()

    override fun getPrefetchHelper(): HomeListPrefetchHelper {
        return prefetchHelper
    }

    override fun fetchSearchResults(
        searchResultsAPIRequestData: BaseSearchResultsRepo.SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<in SearchAPIResponse?>
    ) {
        var requestBody: RequestBody? = null
        val postBodyParams = searchResultsAPIRequestData.postBodyParams
        // Missing or blank params are sent as an empty JSON object
        var requestBodyParams: String = if (postBodyParams.isNullOrBlank()) "{}" else postBodyParams


        try {
            // The round trip through JSONObject requires a JSON object and re-serialises it; for
            // example "[1]" or "abc" throws, leaving requestBody null.
            requestBodyParams = JSONObject(requestBodyParams).toString()
            requestBody = requestBodyParams.toRequestBody("application/json; charset=utf-8".toMediaType())
        } catch (e: Exception) {
            // The exception is logged and swallowed; the null check below turns it into a callback
            // failure.
            ExceptionLogger.logException(e.cause)
        }
        // requestBody is null only when the try block threw.
        if (requestBody == null) {
            responseCallback.onFailure(null)
        } else {
            // A URL in apiData takes priority; with apiData or its url null, searchResultType.url
            // is used.
            val endUrl = searchResultsAPIRequestData.apiData?.url ?: searchResultType.url
            service.postSearch(endUrl, requestBody).enqueue(OrderHistoryCallback(responseCallback))
        }
    }


}
