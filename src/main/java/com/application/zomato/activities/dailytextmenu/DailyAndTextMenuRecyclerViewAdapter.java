/*
 * Creates the row holders for a menu tab's list. Each supported view type gets a fresh view model
 * of its own, the view from r.e for the matching item layout, a data binding with that model
 * attached, and a holder that takes all three. The rows' data comes from the base adapter's item
 * list, which the list view model fills with setItems.
 */
package com.application.zomato.activities.dailytextmenu;

import android.view.View;

import androidx.activity.r;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.restaurantkit.databinding.DailyMenuSectionBinding;
import com.zomato.restaurantkit.databinding.MenuSectionHeaderBinding;
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.DailyMenuSectionViewHolder;
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.MenuSectionHeaderViewHolder;
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public class DailyAndTextMenuRecyclerViewAdapter extends RecyclerViewAdapter<CustomRestaurantData> {
    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int viewType) {
        switch (viewType) {
            // View type 117 builds a daily menu section row backed by a new
            // DailyMenuSectionViewModel.
            case 117:
                DailyMenuSectionViewModel viewModel = new DailyMenuSectionViewModel();
                View view = r.e(parent, R.layout.item_daily_menu_section, parent, false);
                DailyMenuSectionBinding binding = (DailyMenuSectionBinding) androidx.databinding.DataBindingUtil.bind(view);
                binding.setDailyMenuViewModel(viewModel);
                return new DailyMenuSectionViewHolder(view, binding, viewModel);

            // View type 118 builds a section header row on the menu section header layout, backed
            // by a new MenuSectionHeaderViewModel.
            case 118:
                MenuSectionHeaderViewModel viewModel2 = new MenuSectionHeaderViewModel();
                View view2 = r.e(parent, R.layout.item_res_menu_section_header, parent, false);
                MenuSectionHeaderBinding binding2 = (MenuSectionHeaderBinding) androidx.databinding.DataBindingUtil.bind(view2);
                binding2.setViewModel(viewModel2);
                return new MenuSectionHeaderViewHolder(view2, binding2, viewModel2);

            // Any other view type gets no holder, so every item handed to this adapter has to
            // report 117 or 118.
            default:
                return null;
        }
    }
}
