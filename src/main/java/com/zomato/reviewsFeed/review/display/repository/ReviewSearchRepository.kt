package com.zomato.reviewsFeed.review.display.repository

import com.library.zomato.commonskit.CommonsKitHelper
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

    /**
     * Cancels the pending search call at most once; a null call or one already cancelled is left
     * alone.
     */
    fun cancelRequest() {
        if (call?.isCanceled != true)
            call?.cancel()
    }

    /**
     * Builds a fresh list on each call from the last stored result; items with a null tag are
     * dropped, and a null result gives an empty list.
     */
    fun getSearchTags(): ArrayList<SearchableTag> {
        return ArrayList<SearchableTag>().apply {
            result?.items?.forEach {
                it.tag?.let { add(it) }
            }
        }
    }
}
