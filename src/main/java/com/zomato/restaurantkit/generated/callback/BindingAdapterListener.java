package com.zomato.restaurantkit.generated.callback;

import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Holds the handler only; the view id passed to the constructor is not stored.
 */
public final class BindingAdapterListener implements ViewBindingAdapter.a {

    public final BindingAdapterCallback clickHandler;


    public BindingAdapterListener(BindingAdapterCallback listener, int rbackendViewId) {
        this.clickHandler = listener;
    }

    public interface BindingAdapterCallback {
    }
}
