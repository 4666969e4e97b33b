/*
 * View holder for a daily menu section. It takes the root view, the binding and the view model
 * from the caller and passes them unchanged to the three-argument BaseBindingViewHolder
 * constructor; VIEW_TYPE is fixed at 0.
 */
package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class DailyMenuSectionViewHolder extends BaseBindingViewHolder<DailyMenuSectionData, DailyMenuSectionViewModel> {

    public static final int VIEW_TYPE = 0;

    public DailyMenuSectionViewHolder(View view,
                                      ViewDataBinding binding,
                                      DailyMenuSectionViewModel vm) {
        super(view, binding, vm);
    }
}
