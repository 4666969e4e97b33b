package com.zomato.reviewsFeed.review.display.repository

import android.os.Bundle
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResMenuSharedModel
import com.zomato.reviewsFeed.review.display.network.ReviewPageApi

/**
 * Delegates the shared menu model and reports loader outcomes to the listener.
 */
class RestaurantTagsLoader(
    private val resId: Int,
    private val args: Bundle?,
    val listener: ResultListener,
    resMenuSharedModel: ResMenuSharedModel
) : ResMenuSharedModel by resMenuSharedModel, RestaurantTabLoader {
    private val reviewApi: ReviewPageApi = CommonsKitHelper.createService(ReviewPageApi::class.java)

    interface ResultListener {
        fun onDataLoaded(result: ReviewApiResponseModel)

        fun onError()
    }

    /**
     * Loads a page of the restaurant's reviews; the answer reaches [listener] through
     * RestaurantResponseCallback (onDataLoaded or onError). Worked out from ReviewDisplayViewModel:
     * the applied filter keys, the selected tags, the paging postback (null on a fresh load), the
     * typed keyword and whether the default search applies. A guess: they go as form fields named
     * like the neighbours' JSON ("postback_params"): filters and tag post keys comma-joined.
     */
    fun fetchReviews(
        filters: Set<String>,
        searchableTags: List<SearchableTag>,
        postBackParams: String?,
        searchKeyword: String?,
        defaultFilter: Boolean
    ) {
        val fields = HashMap<String, String>().apply {
            if (filters.isNotEmpty()) put("filters", filters.joinToString(","))
            val tagKeys = searchableTags.mapNotNull { it.postKey }
            if (tagKeys.isNotEmpty()) put("tags", tagKeys.joinToString(","))
            postBackParams?.let { put("postback_params", it) }
            searchKeyword?.takeIf { it.isNotBlank() }?.let { put("search_keyword", it) }
            put("default_filter", defaultFilter.toString())
        }
        reviewApi.fetchReviews(resId, fields, NetworkUtils.getNetworkParams()).enqueue(RestaurantResponseCallback(this))
    }

    /**
     * Only a ReviewApiResponseModel is passed on; any other type, including null, is ignored
     * without calling onError.
     */
    override fun onSuccess(responseModel: Any?) {
        when (responseModel) {
            is ReviewApiResponseModel -> listener.onDataLoaded(responseModel)
        }
    }

    /**
     * Every failure, with or without a throwable, is passed to the listener as onError.
     */
    override fun onFailure(throwable: Throwable?) {
        listener.onError()
    }

    companion object {}
}
