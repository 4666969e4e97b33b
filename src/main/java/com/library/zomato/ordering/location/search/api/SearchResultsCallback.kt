/*
 * Turns a Retrofit location-search reply into a LocationSearchModel.SearchResponse and delivers
 * every outcome except a cancelled call through onSuccess. Failure is marked with success = false
 * instead of a call to onFailure. A success status yields a non-null suggestions list, while any
 * other outcome yields null countries.
 */
package com.library.zomato.ordering.location.search.api

import com.library.zomato.ordering.location.search.model.LocationSearchModel
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Response

class SearchResultsCallback(private val callback : ResourceCallback<in LocationSearchModel.SearchResponse>) :
    APICallback<LocationSearchResultsResponse>() {

    override fun onFailureImpl(call: retrofit2.Call<LocationSearchResultsResponse>, t: Throwable) {
        // On a transport failure, the throwable's message goes into requestId, and no error text
        // or snippets are passed.
        if (call.isCanceled().not()) {
            callback.onSuccess(
                LocationSearchModel.SearchResponse(
                    countries = null,
                    cursor = null,
                    requestId = t.message,
                    success = false,
                    showErrorMessage = false,
                    errorMessage = null,
                    snippets = null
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
            // cursor carries the HTTP status code and requestId carries the status string.
            // showErrorMessage is true only when should_retain_results is exactly true. Null
            // suggestions become an empty list, so a successful reply never yields null countries.
            body.locationSuggestions.let {
                callback.onSuccess(
                    LocationSearchModel.SearchResponse(
                        countries = it ?: ArrayList(),
                        cursor = response.code(),
                        requestId = body.status,
                        success = true,
                        showErrorMessage = body.shouldRetainResults == true,
                        errorMessage = body.emptyResultError?.text,
                        snippets = body.topSearchSnippetsV2
                    )
                )
            }
        } else {
           // On a null body or a non-success status, countries stay null, but any body fields that
           // are present are still forwarded.
           callback.onSuccess(
                LocationSearchModel.SearchResponse(
                    countries = null,
                    cursor = response.code(),
                    requestId = body?.status,
                    success = false,
                    showErrorMessage = body?.shouldRetainResults == true,
                    errorMessage = body?.emptyResultError?.text,
                    snippets = body?.topSearchSnippetsV2
                )
            )
        }

    }
}
