/*
 * Holds a single action button and the deep-link button view model that a concrete subclass binds
 * to it.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.DeepLinkButtonViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class ResButtonBinding extends ViewDataBinding {


    @NonNull
    public final ZButton actionButton;

    public DeepLinkButtonViewModel viewModel;

    public ResButtonBinding(Object _bindingComponent, View _root, ZButton actionButton) {
        // One observable local field slot is reserved, enough for the view model.
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
    }
}
