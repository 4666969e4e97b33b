/*
 * Registers with data binding as an OnViewDetachedFromWindow listener and holds the supplied
 * BindingAdapterCallback in clickHandler, where callers can read it.
 */
package com.zomato.restaurantkit.generated.callback;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public final class BindingAdapterListener implements ViewBindingAdapter.OnViewDetachedFromWindow {

    public final BindingAdapterCallback clickHandler;


    public BindingAdapterListener(BindingAdapterCallback listener, int rbackendViewId) {
        this.clickHandler = listener;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    public interface BindingAdapterCallback {
    }
}
