/*
 * Loads restaurant suggestions for the choose-restaurant screen and turns each restaurant into a
 * list row. fetchSuggestions serves the cached list when it holds anything, and otherwise starts a
 * network call. SuggestionCallback filters the response, builds rows through toChooseRestaurants
 * and puts a section header first. It then stores the result back into the manager's suggestions,
 * so a later fetch is answered from memory and makes no new request.
 */
package com.zomato.reviewsFeed.chooserestaurant

import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel
import retrofit2.Call
import retrofit2.Response

class ChooseRestaurantDataManager {
    /**
     * Cache filled by SuggestionCallback; its first element is the section header.
     */
    var suggestions: ArrayList<RecyclerItemData>? = null
    var suggestionsCall: Call<RestaurantsContainer>? = null
    var searchCall: Call<RestaurantsContainer>? = null
    val versionMap = NetworkUtils.getVersionMap()

    val api = CommonsKitHelper.createService(RestaurantSuggestionsApi::class.java)

    init {
        RestaurantKitInitialiser.communicator?.let {
            ZomatoApp.getInstance()
        }
    }

    /**
     * onStart fires only when a request is made; a cached hit goes straight to onSuggestionsLoaded
     * with no onStart.
     */
    fun fetchSuggestions(listener: SuggestionsListener?) {
        if (ListUtils.isNullOrEmpty(suggestions)) {
            // With no communicator, source type 0 is sent.
            val sourceType = RestaurantKitInitialiser.communicator?.sourceType ?: 0
            listener?.onStart()
            // The call is kept in suggestionsCall, so the manager holds the latest request.
            suggestionsCall = api.fetchReviewSuggestions(sourceType, versionMap)
            suggestionsCall?.enqueue(SuggestionCallback(listener, this))
        } else {
            listener?.onSuggestionsLoaded(suggestions)
        }
    }

    class SuggestionCallback(private val listener: SuggestionsListener?, private val manager: ChooseRestaurantDataManager) : APICallback<RestaurantsContainer>() {
        override fun onResponseImpl(call: Call<RestaurantsContainer>, response: Response<RestaurantsContainer>) {
            val restaurants = response.body()?.restaurants
            val iterator = restaurants?.iterator()
            while (iterator?.hasNext() == true) {
                val restaurant = iterator.next()
                // Filters in place through the iterator: a restaurant stays only if it is
                // non-null, has statusId 1, has no review by the user, and is neither opening soon
                // nor temporarily closed.
                if (!(restaurant != null && restaurant.statusId == 1 && !restaurant.isHasMyReview && !restaurant.isOpeningSoon && !restaurant.isTempClosedFlag)) {
                    iterator.remove()
                }
            }
            // A null body and a list emptied by the filter both report failure, and neither
            // touches the cache.
            if (ListUtils.isNullOrEmpty(restaurants)) {
                listener?.onFailure()
                return
            }
            val data = toChooseRestaurants(manager, restaurants)
            // The header is inserted at index 0, so with three kept restaurants the list holds
            // four rows and the header comes first.
            val header = SectionHeaderRvData(0)
            header.title = ResourceUtils.getString(R.string.choose_restaurant_suggestions)
            header.showSeparator = true
            data?.add(0, header)
            manager.suggestions = data
            listener?.onSuggestionsLoaded(data)
        }

        override fun onFailureImpl(call: Call<RestaurantsContainer>, t: Throwable) {
            listener?.onFailure()
        }
    }

    interface SuggestionsListener {
        fun onSuggestionsLoaded(response: ArrayList<RecyclerItemData>?)
        fun onFailure()
        fun onStart()
    }

    companion object {
        /**
         * A null list gives null; a null entry still yields a row, with null image, title,
         * subtitle and restaurant.
         */
        fun toChooseRestaurants(manager: ChooseRestaurantDataManager, list: ArrayList<out Restaurant?>?): ArrayList<RecyclerItemData>? {
            list?.let {
                val response = ArrayList<RecyclerItemData>(it.size)
                for (r in it) {
                    val item = ChooseRestaurant()
                    val restaurantViewModel = RestaurantSnippetViewModel()
                    restaurantViewModel.showImage = true
                    restaurantViewModel.imageUrl = r?.thumbimage
                    restaurantViewModel.notifyPropertyChanged(456)
                    restaurantViewModel.title = r?.name
                    restaurantViewModel.subtitle = r?.localityVerbose
                    restaurantViewModel.snippetType = 4
                    // The row's own title is the suggestion reason, not the restaurant name, which
                    // goes to the snippet.
                    item.title = r?.suggestionReason
                    item.restaurantViewModel = restaurantViewModel
                    item.restaurant = r
                    response.add(item)
                }
                return response
            }
            return null
        }
    }

}
