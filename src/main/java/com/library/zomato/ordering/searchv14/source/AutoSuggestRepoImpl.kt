/*
 * Sends the search screen's blank-state, autocomplete, suggestion and catalogue requests through
 * SearchApi and passes the results to the caller's listener. Each request builds a param map from
 * flow-specific location params and the caller's params, can take its URL and post_params from
 * BaseAPIData, and is then enqueued. The autocomplete, suggestion and catalogue calls are kept in
 * fields and cancelled before the next request of the same kind. The last blank-state body is kept
 * for getCachedBlankState.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchCatalogResponse
import com.library.zomato.ordering.searchv14.network.SearchApi
import com.library.zomato.ordering.searchv14.network.SearchApi.Urls
import com.library.zomato.ordering.searchv14.viewmodels.AutoCompleteViewModel.AutoCompleteListener
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel.AutoSuggestListener
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.parsePostBody
import com.zomato.android.zcommons.search.data.AutoCompleteAPIResponse
import com.zomato.android.zcommons.search.data.BaseAPIData
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class AutoSuggestRepoImpl: SearchDataSource {

    private val searchApi: SearchApi =
        CommonsKitHelper.createService(SearchApi::class.java)
    /**
     * Holds the latest suggestions call. It is replaced by each fetchAutoSuggestWithFlag and
     * cancelled by clearCache.
     */
    private var autoSuggestCall: Call<AutoSuggestAPIResponse>? = null
    private var autoCompleteCall: Call<AutoCompleteAPIResponse>? = null
    /**
     * Holds the latest catalogue call. It is cancelled by cancelRequests, which touches no other
     * call.
     */
    private var searchCatalogCall: Call<SearchCatalogResponse>? = null
    /**
     * Holds the last non-null blank-state body. It is null until the first success and is never
     * reset in this class.
     */
    private var blankStateResponse: SearchBlankStateAPIResponse? = null
    override fun cancelRequests() {
        searchCatalogCall?.cancel()
    }
    
    override fun clearCache() {
        autoSuggestCall?.cancel()
    }
    
    override fun clearSearchCache() {
        autoCompleteCall?.cancel()
    }
    
    override fun getCachedBlankState(): SearchBlankStateAPIResponse? {
        return blankStateResponse
    }
    
    override fun fetchBlankState(
        queryParamMap: Map<String, Any?>?,
        listener: ResourceCallback<in SearchBlankStateAPIResponse>?,
        postBodyAPIData: BaseAPIData?
    ) {
        val queryMap: HashMap<String, Any?> = hashMapOf()

        // The flow_type entry in the post body selects the location params. If it is missing or is
        // not a String, flowType is null.
        val postBodyParams = parsePostBody(postBodyAPIData?.postBody)
        val flowType = postBodyParams["flow_type"] as? String
        val locationParams = FlowSpecificLocationManager.getFlowParams(flowType)

        // flow_identifier and fulfillment_type are added only when they are non-null, so either
        // key may be absent.
        locationParams?.let { params ->
            params.flowIdentifier?.let { queryMap.put("flow_identifier", it) }
            params.fulfillmentType?.let { queryMap.put("fulfillment_type", it) }
        }

        queryMap.put("location", FlowSpecificLocationManager.buildLocationPostBody(locationParams))
        queryMap.put("app_contextual_params", ContextualParamsHolder.toJsonOrNull())
        queryMap.mergeQueryMap(queryParamMap)

        var url = Urls.blankStateUrl

        // A non-empty BaseAPIData url is appended to apiHost and replaces the default endpoint. A
        // null or empty url keeps blankStateUrl.
        postBodyAPIData?.url?.let {
            if (it.isNotEmpty()) {
                url = CommonsKitHelper.apiHost + it
            }
        }

        // The whole params object goes in as a single post_params value and is not spread into the
        // map.
        postBodyAPIData?.params?.let {
            queryMap.put("post_params",it)
        }

        postBodyAPIData?.postBody?.let {
            val requestPostBody = BaseSearchResultsRepoImpl.RequestParamsHelper.parsePostBodyParams(it)
            queryMap.mergeQueryMap(requestPostBody)
        }

        // This call is not stored in a field, so none of the cancel methods reach it.
        searchApi.fetchBlankState(url, queryMap).enqueue(object : APICallback<SearchBlankStateAPIResponse>() {
            override fun onFailureImpl(call: Call<SearchBlankStateAPIResponse>?, t: Throwable?) {
                listener?.onFailure(t)
            }

            override fun onResponseImpl(
                call: Call<SearchBlankStateAPIResponse>?,
                response: Response<SearchBlankStateAPIResponse>?
            ) {
                val body = response?.body()
                // A null body, which an error response also gives, is passed to onFailureImpl with
                // a new Throwable. The listener therefore gets either onSuccess or onFailure,
                // never both.
                if (body != null) {
                    blankStateResponse = body
                    listener?.onSuccess(body)
                }
                if (body == null) {
                    onFailureImpl(call, Throwable())
                }
            }
        })
    }

    override fun fetchAutoComplete(
        newQuery: String,
        queryParamMap: Map<String, Any?>?,
        listener : AutoCompleteListener?,
        postBodyAPIData: BaseAPIData?
    ) {
        // The previous autocomplete call is cancelled before the empty check. Clearing the text
        // therefore stops a pending request without sending a new one.
        clearSearchCache()
        if(newQuery.isEmpty())
            return
        val postBodyParams = parsePostBody(postBodyAPIData?.postBody)
        val flowType = postBodyParams["flow_type"] as? String
        // Unlike the suggestion and catalogue requests, autocomplete adds no app_contextual_params
        // entry.
        val queryMap: HashMap<String, Any?> = buildSearchParams(newQuery, flowType, queryParamMap)

        var url = Urls.autocompleteUrl

        postBodyAPIData?.url?.let {
            if (it.isNotEmpty()) {
                url = CommonsKitHelper.apiHost + it
            }
        }

        postBodyAPIData?.params?.let {
            queryMap.put("post_params",it)
        }

        val call = searchApi.fetchAutoComplete(url, queryMap)
        // The call is stored before it is enqueued, so the next fetchAutoComplete can cancel it.
        autoCompleteCall = call
        call.enqueue(
            AutoCompleteCallback(listener)
        )
    }

    override fun fetchAutoSuggest(
        newQuery: String?,
        queryParamMap: HashMap<String, Any?>?,
        autoSuggestListener: AutoSuggestListener?
    ) {
        cancelRequests()
        // A null query goes out as an empty keyword, and unlike the other fetches a request is
        // still sent. flowType is null here.
        val finalQueryParamMap = buildSearchParams(newQuery ?: "", null, queryParamMap)
        // This is put after buildSearchParams has merged the caller's map, so it replaces any
        // app_contextual_params the caller passed.
        finalQueryParamMap.put("app_contextual_params", ContextualParamsHolder.toJsonOrNull())

        searchCatalogCall = searchApi.fetchSearchCatalog(Urls.cataloguesUrl, finalQueryParamMap)
        searchCatalogCall?.enqueue(
            SearchCatalogCallback(
                autoSuggestListener
            )
        )
    }

    override fun fetchAutoSuggestWithFlag(
        newQuery: String,
        boostAcEntity: Boolean?,
        queryParamMap: Map<String, Any?>?,
        listener: ResourceCallback<in AutoSuggestAPIResponse>?,
        postBodyAPIData: BaseAPIData?
    ) {
        clearCache()
        if(newQuery.isEmpty())
            return

        var url = Urls.suggestionsUrl
        val postBodyParams = parsePostBody(postBodyAPIData?.postBody)
        val flowType = postBodyParams["flow_type"] as? String
        val queryMap: HashMap<String, Any?> = buildSearchParams(newQuery, flowType, queryParamMap)
        // Both keys are put after the caller's params are merged, so they override them.
        // boost_ac_entity is sent even when it is null.
        queryMap.put("boost_ac_entity", boostAcEntity)
        queryMap.put("app_contextual_params", ContextualParamsHolder.toJsonOrNull())

        postBodyAPIData?.url?.let {
            if (it.isNotEmpty()) {
                url = CommonsKitHelper.apiHost + it
            }
        }

        postBodyAPIData?.params?.let {
            queryMap.put("post_params",it)
        }

        val call = searchApi.fetchAutoSuggest(url, queryMap)
        autoSuggestCall = call

        call.enqueue(AutoSuggestCallback(newQuery, listener))
    }
    
    private class AutoSuggestCallback(val query: String, val dataProviderCallback: ResourceCallback<in AutoSuggestAPIResponse>?) :
        APICallback<AutoSuggestAPIResponse>() {
        override fun onFailureImpl(call: Call<AutoSuggestAPIResponse>?, t: Throwable?) {
            // Cancelling a superseded call also ends in onFailureImpl, and the isCanceled check
            // keeps that silent. Other failures reach the listener as onFailure(null), without t.
            if (call?.isCanceled != true) {
                dataProviderCallback?.onFailure(null)
            }
        }

        override fun onResponseImpl(call: Call<AutoSuggestAPIResponse>?, response: Response<AutoSuggestAPIResponse>?) {
            val body = response?.body()
            if (body != null) {
                // Stamps the keyword this call was made for onto the body, so the listener sees
                // which query produced the response.
                body.query = query
                dataProviderCallback?.onSuccess(body)
            }
            if (body == null) {
                // A null body goes through onFailureImpl, so unless the call was cancelled the
                // listener gets onFailure(null).
                onFailureImpl(call, Throwable())
            }
        }
    }


    companion object {
        /**
         * Fills keyword and search_key with the same query, adds the location params and merges
         * the caller's map last. For "pizza", both keys hold "pizza" next to the location body and
         * any caller entries.
         */
        fun buildSearchParams(newQuery: String, flowType: String?, queryParamMap: Map<String, Any?>?): HashMap<String, Any?> {
            val queryMap: HashMap<String, Any?> = hashMapOf()

            val locationParams = FlowSpecificLocationManager.getFlowParams(flowType)

            locationParams?.let { params ->
                params.flowIdentifier?.let { queryMap.put("flow_identifier", it) }
                params.fulfillmentType?.let { queryMap.put("fulfillment_type", it) }
            }

            queryMap.put("keyword", newQuery)
            queryMap.put("search_key", newQuery)
            queryMap.put("location", FlowSpecificLocationManager.buildLocationPostBody(locationParams))
            queryMap.mergeQueryMap(queryParamMap)
            return queryMap
        }
    }
}
