/*
 * Holds one MenuSectionHeaderData for a list row; setItem casts the raw item, stores it and
 * notifies observers so bound views refresh.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class MenuSectionHeaderViewModel extends ItemViewModel {
    public MenuSectionHeaderData data;

    @Override
    public final void setItem(Object rawItem) {
        MenuSectionHeaderData item = (MenuSectionHeaderData) rawItem;
        data = item;
        notifyChange();
    }
}
