/*
 * Abstract data-binding base that holds one ZActionView and the CurrentLocationItemViewModel last
 * passed to setLocationViewModel. Subclasses implement that setter to register the model and
 * schedule a rebind.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationItemViewModel;

/**
 * Base for bindings that show a CurrentLocationItemViewModel in a single ZActionView.
 */
public abstract class ActionViewBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public CurrentLocationItemViewModel locationViewModel;
    @NonNull
    public final ZActionView actionView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionViewBinding(Object bindingComponent, View root, ZActionView actionView) {
        // The 1 sets ViewDataBinding's count of observed objects, and subclasses use its only
        // slot, 0, for the location view model.
        super(bindingComponent, root, 1);
        this.actionView = actionView;
    }

    public abstract void setLocationViewModel(CurrentLocationItemViewModel locationViewModel);
}
