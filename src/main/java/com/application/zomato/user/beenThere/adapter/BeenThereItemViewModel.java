/*
 * Item view model for the been-there list whose setItem accepts any item and keeps none of it.
 */
package com.application.zomato.user.beenThere.adapter;

import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantItemRVData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class BeenThereItemViewModel extends ItemViewModel {

    @Override
    public void setItem(Object item) {
    }

}
