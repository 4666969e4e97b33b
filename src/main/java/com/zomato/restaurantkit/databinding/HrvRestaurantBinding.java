package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.BaseHRVRestaurantVM;

/**
 * Abstract base for a horizontal restaurant item whose RelativeLayout root is bound to a
 * BaseHRVRestaurantVM.
 */
public abstract class HrvRestaurantBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final RelativeLayout rootLayout;
    public BaseHRVRestaurantVM viewModel;

    public HrvRestaurantBinding(Object bindingComponent, View root, RelativeLayout rootLayout) {
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(BaseHRVRestaurantVM baseHRVRestaurantVM);
}
