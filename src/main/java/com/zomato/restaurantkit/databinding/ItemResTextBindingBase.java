/*
 * Abstract binding base that carries only an ItemResTextViewModel, with no views of its own. It
 * reserves one observable slot, and subclasses fill it through setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;

public abstract class ItemResTextBindingBase
extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public ItemResTextViewModel viewModel;

    public ItemResTextBindingBase(Object object, View view) {
        super(object, view, 1);
    }

    public abstract void setViewModel(ItemResTextViewModel viewModel);
}
