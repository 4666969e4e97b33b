/*
 * Abstract binding for a restaurant chooser item that exposes its ChooseRestaurantItemViewModel
 * field and setter, and declares two observed local fields to the ViewDataBinding base.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemViewModel;

public abstract class ChooseRestaurantItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public ChooseRestaurantItemViewModel chooseRestaurantItemViewModel;

    public abstract void setChooseRestaurantItemViewModel(ChooseRestaurantItemViewModel chooseRestaurantItemViewModel);

    public ChooseRestaurantItemBinding(Object obj, View view) {
        super(obj, view, 2);
    }
}
