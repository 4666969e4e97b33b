/*
 * Abstract data binding for the restaurant update banner: a subclass implements setViewModel to
 * push a ResBannerItemVM into the views, and bind attaches a binding to a view that is already
 * inflated.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResBannerItemVM;

/**
 * Base binding of the restaurant update banner (item_res_update_banner), driven by a
 * ResBannerItemVM.
 */
public abstract class ResBannerItemBinding extends ViewDataBinding {

    public ResBannerItemVM viewModel;

    public ResBannerItemBinding(Object bindingComponent, View view) {
        // The 1 is how many local observable fields the binding tracks.
        super(bindingComponent, view, 1);
    }

    public abstract void setViewModel(ResBannerItemVM viewModel);

    @NonNull
    public static ResBannerItemBinding bind(@NonNull View view) {
        // Uses the default binding component and the item_res_update_banner layout id; the cast
        // expects a view inflated from that layout.
        return (ResBannerItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_update_banner);
    }
}
