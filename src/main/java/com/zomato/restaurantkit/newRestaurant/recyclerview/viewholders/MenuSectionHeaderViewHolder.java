/*
 * View holder for a menu section header. The caller supplies the item view, its binding and the
 * view model, and all three go straight to BaseBindingViewHolder; the class adds only VIEW_TYPE.
 */
package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders;

import android.view.View;

import com.zomato.restaurantkit.databinding.MenuSectionHeaderBinding;
import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class MenuSectionHeaderViewHolder extends BaseBindingViewHolder<MenuSectionHeaderData, MenuSectionHeaderViewModel> {
    public static final int VIEW_TYPE = 0;

    public MenuSectionHeaderViewHolder(View itemView, MenuSectionHeaderBinding binding, MenuSectionHeaderViewModel viewModel) {
        super(itemView, binding, viewModel);
    }
}
