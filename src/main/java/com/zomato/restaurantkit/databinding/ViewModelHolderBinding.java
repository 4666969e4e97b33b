/*
 * Abstract base that only holds a BaseInfoViewModel field and reserves one observable slot for
 * subclasses; it binds nothing itself.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.BaseInfoViewModel;

public abstract class ViewModelHolderBinding extends ViewDataBinding {
    public BaseInfoViewModel viewModel;

    public ViewModelHolderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
}
