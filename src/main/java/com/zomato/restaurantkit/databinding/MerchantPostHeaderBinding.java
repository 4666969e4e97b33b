package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantHeaderViewModel;

/**
 * Base binding of layout_merchant_post_header (the header included in feed merchant posts): a
 * description and a title view, bound to a RestaurantHeaderViewModel.
 */
public abstract class MerchantPostHeaderBinding extends ViewDataBinding {
    @NonNull
    public final NitroTextView descriptionView;
    @NonNull
    public final NitroTextView titleView;
    public RestaurantHeaderViewModel viewModel;

    public MerchantPostHeaderBinding(Object bindingComponent, View root, NitroTextView descriptionView, NitroTextView titleView) {
        // One observable slot, for the view model.
        super(bindingComponent, root, 1);
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(RestaurantHeaderViewModel viewModel);
}
