/*
 * Holds one DailyMenuSectionData for a list row and notifies observers whenever it is set, either
 * through the constructor or through setItem.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class DailyMenuSectionViewModel extends ItemViewModel {
    public DailyMenuSectionData data;

    public DailyMenuSectionViewModel() {

    }

    public DailyMenuSectionViewModel(DailyMenuSectionData sectionData) {
        data = sectionData;
        notifyChange();
    }

    @Override
    public final void setItem(Object rawItem) {
        // An item that is not a DailyMenuSectionData throws ClassCastException, while null simply
        // clears data.
        DailyMenuSectionData item = (DailyMenuSectionData) rawItem;
        data = item;
        notifyChange();
    }
}
