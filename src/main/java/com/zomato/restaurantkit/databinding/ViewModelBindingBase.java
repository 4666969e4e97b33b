/*
 * Abstract binding base that holds a ReviewTagsViewModel in the field model and reserves one
 * observable slot. Subclasses assign the model through setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.ReviewTagsViewModel;

public abstract class ViewModelBindingBase
extends ViewDataBinding {
    public ReviewTagsViewModel model;

    public ViewModelBindingBase(Object object, View view) {
        super(object, view, 1);
    }

    public abstract void setViewModel(ReviewTagsViewModel model);
}
