package com.application.zomato.user

import android.os.Bundle
import com.application.zomato.user.network.SocialApi
import com.application.zomato.user.network.FoodiesSuggestions
import com.application.zomato.user.network.LikeUsers
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import com.zomato.restaurantkit.newRestaurant.data.user.User

class FoodiesFollowViewModel(data: Bundle?) : BaseFollowViewModel(data) {
    var liked = false
    var totalLikes = 0
    var postId = ""
    var cityId = ""
    var isReviewPost = false
    var apiService: SocialApi? = null
    var itemCount = 0
    // The list's controller (set by FollowCallback) hears how a page turned out; none once it is gone.
    val listener: Listener?
        get() = controller?.let { c ->
            object : Listener {
                override fun onDataLoaded() = c.populateList()
                override fun onEmpty() = c.showEmptyState()
                override fun onError() = c.resetLoadingState()
            }
        }

    /**
     * Told how a fetched page turned out.
     */
    interface Listener {
        fun onDataLoaded()
        fun onEmpty()
        fun onError()
    }

    init {
        data?.apply {
            postId = getString("post_id", "")
            cityId = getString("city_id", "")
            isReviewPost = getBoolean("is_review_post_key", false)
        }

        apiService = CommonsKitHelper.createService(SocialApi::class.java)
    }

    override fun isLiked(): Boolean {
        return liked
    }

    /**
     * A retry asks again using the count of items loaded so far as the offset, which is the offset
     * of the page that failed.
     */
    override fun retry() {
        fetchPage(itemCount)
    }

    /**
     * Type 4 ignores the offset and always loads suggestions for the city, whereas type 5 pages
     * through the likers of the post.
     */
    override fun fetchPage(offset: Int) {
        // Other list types keep the current call untouched
        when (type) {
            4 -> {
                var apiCall: Call<FoodiesSuggestions>? = null
                apiService?.let { service ->
                    apiCall = service.fetchFoodiesSuggestions(pageSize, cityId, NetworkUtils.getVersionMap())
                    apiCall?.enqueue(FoodiesSuggestionsCallback(this@FoodiesFollowViewModel))
                }
                // If no service exists, the current call is cleared to null; the shared field holds every list type's call.
                call = apiCall as Call<User>?
            }
            5 -> {
                var apiCall: Call<LikeUsers>? = null
                // Review posts take a prefix, so an id of 42 is sent as "REVIEW:42".
                val _postId = if (isReviewPost) {
                    "REVIEW:" + postId
                } else {
                    postId
                }
                apiService?.let { service ->
                    apiCall = service.fetchLikeUsers(offset, _postId, NetworkUtils.getVersionMap())
                    apiCall?.enqueue(LikeUsersCallback(this@FoodiesFollowViewModel))
                }
                call = apiCall as Call<User>?
            }
        }
    }
}
