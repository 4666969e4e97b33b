/*
 * Binding view holder that pairs a RestaurantTagsModel item with a FlexboxTagsViewModel; all
 * binding behaviour comes from BaseBindingViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import androidx.databinding.ViewDataBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantTagsModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.FlexboxTagsViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class FlexboxTagsVH(binding: ViewDataBinding, viewModel: FlexboxTagsViewModel) :
    BaseBindingViewHolder<RestaurantTagsModel, FlexboxTagsViewModel>(binding, viewModel) {

    /**
     * Empty, but it gives a Companion receiver that extension members can target.
     */
    companion object
}
