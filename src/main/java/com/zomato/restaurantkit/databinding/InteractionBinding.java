/*
 * Abstract binding base that keeps a FeedHeaderViewModel and one observable slot for it;
 * subclasses store and observe the model through setInteractionViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;

public abstract class InteractionBinding extends ViewDataBinding {
    public FeedHeaderViewModel viewModel;

    public InteractionBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 1);
    }

    public abstract void setInteractionViewModel(@Nullable FeedHeaderViewModel feedHeaderViewModel);
}
