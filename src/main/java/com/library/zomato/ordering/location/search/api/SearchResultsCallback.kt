package com.library.zomato.ordering.location.search.api

import com.library.zomato.ordering.location.search.model.LocationSearchModel
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Response

/**
 * Always answers through onSuccess; failure is signalled by success = false in the response model,
 * never by onFailure.
 */
class SearchResultsCallback(private val callback : ResourceCallback<in LocationSearchModel.SearchResponse>) :
    APICallback<LocationSearchResultsResponse>() {

    override fun onFailureImpl(call: retrofit2.Call<LocationSearchResultsResponse>, t: Throwable) {
        // Superseded searches are silent so older results never replace newer ones.
        if (call.isCanceled().not()) {
            callback.onSuccess(
                LocationSearchModel.SearchResponse(
                    locations = null,
                    cursor = null,
                    status = t.message,
                    success = false,
                    shouldRetainResults = false,
                    emptyResultErrorText = null,
                    topSearchSnippetV2 = null
                )
            )
        }
    }

    override fun onResponseImpl(
        call: retrofit2.Call<LocationSearchResultsResponse>,
        response: Response<LocationSearchResultsResponse>
    ) {
        val body = response.body()
        if (body != null && body.status == "success") {
            // A missing suggestion list becomes an empty list, so a successful search never yields
            // null locations.
            body.locationSuggestions.let {
                callback.onSuccess(
                    LocationSearchModel.SearchResponse(
                        locations = it ?: ArrayList(),
                        cursor = response.code(),
                        status = body.status,
                        success = true,
                        shouldRetainResults = body.shouldRetainResults == true,
                        emptyResultErrorText = body.emptyResultError?.text,
                        topSearchSnippetV2 = body.topSearchSnippetsV2
                    )
                )
            }
        } else {
           // Non-success replies still pass along whatever status, retain flag, error text and
           // snippets the body holds.
           callback.onSuccess(
                LocationSearchModel.SearchResponse(
                    locations = null,
                    cursor = response.code(),
                    status = body?.status,
                    success = false,
                    shouldRetainResults = body?.shouldRetainResults == true,
                    emptyResultErrorText = body?.emptyResultError?.text,
                    topSearchSnippetV2 = body?.topSearchSnippetsV2
                )
            )
        }

    }
}
