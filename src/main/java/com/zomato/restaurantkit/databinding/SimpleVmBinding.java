/*
 * Abstract binding with no views of its own that holds an ActionItemViewModel; it reserves one
 * observable local field slot and leaves setViewModel to a subclass.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionItemViewModel;

public abstract class SimpleVmBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public ActionItemViewModel viewModel;

    public SimpleVmBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(ActionItemViewModel viewModel);

    static {
        DEFAULT_FLAG = 0;
    }
}
