/*
 * Holds the bindings for five repeated action-button layouts, each an included
 * NewRestaurantBinding. It also has a view-model slot that concrete subclasses fill through
 * setViewHolder.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewholders.ItemResInfoBarViewModel;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    @NonNull
    public final NewRestaurantBinding thirdItem;
    @NonNull
    public final NewRestaurantBinding fourthItem;
    @NonNull
    public final NewRestaurantBinding fifthItem;
    @NonNull
    public final NewRestaurantBinding secondItem;
    @NonNull
    public final NewRestaurantBinding firstItem;
    public ItemResInfoBarViewModel viewHolder;

    public ActionButtonsBinding(Object _bindingComponent, View _root, NewRestaurantBinding thirdItem, NewRestaurantBinding fourthItem, NewRestaurantBinding fifthItem, NewRestaurantBinding secondItem, NewRestaurantBinding firstItem) {
        // Passes 11 as the number of observable-field slots that subclasses may register for
        // change tracking.
        super(_bindingComponent, _root, 11);
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.secondItem = secondItem;
        this.firstItem = firstItem;
    }

    /**
     * Subclasses store the value and schedule a rebind; it is the only way in, since the field
     * carries no other setter here.
     */
    public abstract void setViewHolder(ItemResInfoBarViewModel viewHolder);
}
