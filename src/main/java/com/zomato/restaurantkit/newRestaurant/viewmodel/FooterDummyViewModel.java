package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

/**
 * View model of the static footer row: the footer shows fixed content, so binding an item
 * changes nothing.
 */
public final class FooterDummyViewModel extends ItemViewModel {

    @Override
    public void setItem(Object item) {
    }
}
