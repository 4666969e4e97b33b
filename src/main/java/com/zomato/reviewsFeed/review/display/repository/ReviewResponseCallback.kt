/*
 * Completes a tag search. A successful body is stored as the repository's result before
 * getSearchTags reads it for the callback, and any other response reports onError.
 */
package com.zomato.reviewsFeed.review.display.repository

import com.zomato.reviewsFeed.review.display.model.SearchResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewResponseCallback(val repository: ReviewSearchRepository) : Callback<SearchResponse> {
    override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            repository.result = body
            repository.callback?.onTagsLoaded(repository.getSearchTags())
        } else repository.callback?.onError()
    }

    override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
        // Cancellation by cancelRequest before each new search is not reported as an error.
        if (!call.isCanceled) repository.callback?.onError()
    }
}
