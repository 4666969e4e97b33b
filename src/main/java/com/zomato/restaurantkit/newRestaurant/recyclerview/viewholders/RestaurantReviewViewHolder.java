/*
 * View holder for a restaurant review row. It pairs an already inflated binding with a
 * ReviewViewModel and passes both to BaseBindingViewHolder, with no logic of its own.
 */
package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class RestaurantReviewViewHolder extends BaseBindingViewHolder<RestaurantReviewData, ReviewViewModel> {

    public RestaurantReviewViewHolder(ViewDataBinding viewDataBinding, ReviewViewModel viewModel) {
        super(viewDataBinding, viewModel);
    }
}
