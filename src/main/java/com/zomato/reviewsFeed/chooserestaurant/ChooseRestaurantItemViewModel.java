/*
 * View model for one restaurant row. setItem casts the bound item to ChooseRestaurant, so any
 * other type throws, then calls notifyChange.
 */
package com.zomato.reviewsFeed.chooserestaurant;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class ChooseRestaurantItemViewModel extends ItemViewModel {

    public ChooseRestaurant item;
    public ChooseRestaurantAdapter.ChooseRestaurantListener listener;

    @Override
    public final void setItem(Object item) {
        this.item = (ChooseRestaurant) item;
        notifyChange();
    }
}
