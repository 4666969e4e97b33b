/*
 * Exposes a restaurant snippet view and an action button from a bound layout, plus the
 * BeenHereItemViewModel they are bound against. Storing the model and binding it to the views is
 * left to a concrete subclass through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;

public abstract  class BeenHereBinding extends ViewDataBinding {
    // views
    @NonNull
    public final NitroRestaurantSnippet restaurantSnippet;
    @NonNull
    public final ZTextButton actionButton;
    // variables
    public com.application.zomato.user.profile.beenhere.rv.BeenHereItemViewModel viewModel;
    public static final int defaultVariableId = 0;
    public BeenHereBinding(Object _bindingComponent, View _root,
        NitroRestaurantSnippet restaurantSnippet,
        ZTextButton actionButton) {
        // The third argument reserves one observable slot, so a single object, such as the view
        // model, can be watched for property changes.
        super(_bindingComponent, _root, 1);
        this.restaurantSnippet = restaurantSnippet;
        this.actionButton = actionButton;
    }
    public abstract void setViewModel(@Nullable com.application.zomato.user.profile.beenhere.rv.BeenHereItemViewModel Model);
}
