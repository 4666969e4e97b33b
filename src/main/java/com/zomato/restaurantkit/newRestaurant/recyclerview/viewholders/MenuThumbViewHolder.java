/*
 * View holder for a menu thumbnail. It takes any ViewDataBinding with a MenuThumbViewModel and
 * passes both to BaseBindingViewHolder; inflating and setting the view model are left to the
 * caller.
 */
package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class MenuThumbViewHolder extends BaseBindingViewHolder<MenuThumbData, MenuThumbViewModel> {

    public MenuThumbViewHolder(ViewDataBinding viewDataBinding,
                          MenuThumbViewModel viewModel) {
        super(viewDataBinding, viewModel);
    }
}
