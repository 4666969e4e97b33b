/*
 * Holds the state of one review tag search: the callback to notify, the in-flight call, the last
 * response and the page sent with each request. getTags cancels the previous call first,
 * ReviewResponseCallback stores the answer in result, and getSearchTags flattens it into tags.
 */
package com.zomato.reviewsFeed.review.display.repository

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.review.display.model.SearchResponse
import com.zomato.reviewsFeed.review.display.network.ReviewApi
import retrofit2.Call

class ReviewSearchRepository {
    var callback: SearchCallback? = null
    var call: Call<SearchResponse>? = null
    var result: SearchResponse? = null
    val reviewApi: ReviewApi = CommonsKitHelper.createService(ReviewApi::class.java)
    var page: Int = 0

    interface SearchCallback {
        fun onTagsLoaded(zTagsList: ArrayList<SearchableTag>)

        fun onError()
    }

    fun cancelRequest() {
        // Skips cancel when the call is already cancelled, and a null call does nothing.
        if (call?.isCanceled != true)
            call?.cancel()
    }

    /**
     * Searches the review tags for [query] (of restaurant [resId]): the pending search is cancelled
     * first, and the answer reaches [callback] through ReviewResponseCallback (tags or onError).
     */
    fun getTags(query: String, resId: Int = 0) {
        cancelRequest()
        call = reviewApi.getTags(resId, query, page, NetworkUtils.getNetworkParams()).also {
            it.enqueue(ReviewResponseCallback(this))
        }
    }

    /**
     * Builds a fresh list each time from the tag of each result item, skipping items with no tag.
     * The list is empty while no result has arrived.
     */
    fun getSearchTags(): ArrayList<SearchableTag> {
        return ArrayList<SearchableTag>().apply {
            result?.items?.forEach {
                it.tag?.let { add(it) }
            }
        }
    }
}
