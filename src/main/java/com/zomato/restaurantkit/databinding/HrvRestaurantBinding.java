/*
 * Abstract binding that exposes the imageOverlay RelativeLayout and a BaseHRVRestaurantVM slot for
 * subclasses to fill through setViewModel. The static inflate creates it from item_sponsored_res.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import androidx.databinding.DataBindingUtil;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.BaseHRVRestaurantVM;

public abstract class HrvRestaurantBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final RelativeLayout imageOverlay;
    public BaseHRVRestaurantVM viewModel;

    public HrvRestaurantBinding(Object bindingComponent, View root, RelativeLayout imageOverlay) {
        // The 1 reserves one observable slot for the view model.
        super(bindingComponent, root, 1);
        this.imageOverlay = imageOverlay;
    }

    /** Inflates item_sponsored_res (the layout the mapper binds to this class) with no parent. */
    @NonNull
    public static HrvRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent; because attachToParent is false, the caller must
        // add the returned binding's root to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sponsored_res, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(BaseHRVRestaurantVM baseHRVRestaurantVM);
}
