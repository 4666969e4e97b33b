/*
 * Abstract base for a bar of five navigation buttons. It keeps five ResInfoNavBarButtonBinding
 * instances, one per slot from first to fifth, plus the RestaurantInfoBarViewModel meant to drive
 * them. A subclass supplies setViewModel. The superclass receives 11 as the number of local fields
 * the binding may observe.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel;

public abstract class ResInfoNavBarButtonLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final ResInfoNavBarButtonBinding fifthItem;
    @NonNull
    public final ResInfoNavBarButtonBinding firstItem;
    @NonNull
    public final ResInfoNavBarButtonBinding fourthItem;
    @NonNull
    public final ResInfoNavBarButtonBinding secondItem;
    @NonNull
    public final ResInfoNavBarButtonBinding thirdItem;
    public RestaurantInfoBarViewModel viewModel;

    public ResInfoNavBarButtonLayoutBaseBinding(Object obj, View view, ResInfoNavBarButtonBinding firstItem, ResInfoNavBarButtonBinding secondItem, ResInfoNavBarButtonBinding thirdItem, ResInfoNavBarButtonBinding fourthItem, ResInfoNavBarButtonBinding fifthItem) {
        super(obj, view, 11);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
    }

    public abstract void setViewModel(RestaurantInfoBarViewModel restaurantInfoBarViewModel);
}
