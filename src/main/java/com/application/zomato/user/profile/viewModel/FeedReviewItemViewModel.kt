/*
 * Declares the callbacks a feed review row sends to its host: taps on the review, its options,
 * tags, comments, rating, media, restaurant and user, plus shares and like toggles. Every data
 * parameter is nullable, so an implementation must handle null items.
 */
package com.application.zomato.user.profile.viewModel

import com.application.zomato.user.profile.model.FeedRatingItemRvData
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * Feed review row; its host (FeedListFragmentViewModel) takes the row's taps.
 */
class FeedReviewItemViewModel {

    interface FeedReviewClickHandlers {
        fun onReviewClicked(data: FeedRecyclerViewData?)
        fun onReviewOptionsClicked(review: Review?)
        /**
         * position comes with the tapped tag, so the host can tell which of the review's tags was
         * chosen.
         */
        fun onReviewTagClicked(position: Int, tag: ReviewTag?)
        fun onReviewCommentsClicked(review: Review?)
        fun onShareClicked(data: FeedRecyclerViewData?)
        fun onShareMediaClicked(feedItemData: FeedRatingItemRvData?)
        fun onItemLikeToggled(item: FeedRecyclerViewData?, isLiked: Boolean)
        fun onRatingClicked(data: FeedRatingItemRvData?)
        fun onRestaurantMenuClicked(data: RestaurantSnippetData?)
        fun onRestaurantLikeToggled(data: RestaurantSnippetData?, isLiked: Boolean)
        /**
         * Takes only the user's int id, not a data object.
         */
        fun onUserProfileClicked(id: Int)
        /**
         * position is passed together with the item whose media was tapped.
         */
        fun onMediaClicked(position: Int, item: FeedRecyclerViewData?)
    }
}
