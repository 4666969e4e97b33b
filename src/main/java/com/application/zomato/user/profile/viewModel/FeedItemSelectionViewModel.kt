package com.application.zomato.user.profile.viewModel

import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData
import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData
import com.zomato.zdatakit.restaurantModals.MerchantPost

/**
 * Selectable feed row (header, blog, expert subzone or story, merchant post); its host takes the
 * selection.
 */
class FeedItemSelectionViewModel {

    interface ItemSelectionListener {
        fun onHeaderClicked(data: FeedHeaderItemRvData?)
        fun onBlogClicked(data: UserJourneyBlogItemRvData?)
        fun onExpertSubzoneClicked(data: FeedSubzoneExpertItemRvData?)
        fun onExpertStoryClicked(data: FeedSubzoneExpertItemRvData?)
        fun onMerchantPostClicked(headerData: MerchantPost?)
    }
}
