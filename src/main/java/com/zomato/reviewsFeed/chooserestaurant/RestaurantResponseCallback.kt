/*
 * Turns a restaurant response into list rows and reports them through a SuggestionsListener.
 * Unlike SuggestionCallback, it does not filter restaurants, add a header or write to the
 * manager's cache.
 */
package com.zomato.reviewsFeed.chooserestaurant

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

internal class RestaurantResponseCallback(private val listener: ChooseRestaurantDataManager.SuggestionsListener?, private val manager: ChooseRestaurantDataManager) : APICallback<RestaurantsContainer>() {
    override fun onResponseImpl(call: Call<RestaurantsContainer>, result: Response<RestaurantsContainer>) {
        val data = result.body()
        val restaurants = data?.restaurants
        // A missing body or an empty restaurant list counts as failure.
        if (ListUtils.isNullOrEmpty(restaurants)) {
            listener?.onFailure()
            return
        }
        val response: ArrayList<RecyclerItemData>? = ChooseRestaurantDataManager.toChooseRestaurants(manager, restaurants)
        listener?.onSuggestionsLoaded(response)
    }

    /**
     * Network errors report onFailure only when the call was not cancelled.
     */
    override fun onFailureImpl(call: Call<RestaurantsContainer>, t: Throwable) {
        // A search cancelled for a newer query or a cleared box reports nothing.
        if (call.isCanceled) return
        listener?.onFailure()
    }
}
