/*
 * Binds a no-results row item to a list view model by casting the item, then signals a property
 * change so observers read it.
 */
package com.application.zomato.selectCity.recyclerview.viewmodel;

import com.application.zomato.selectCity.recyclerview.data.NoResultItemData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class NitroTextViewVM extends ItemViewModel {

    public NoResultItemData noResultItem;

    @Override
    public final void setItem(Object item) {
        noResultItem = (NoResultItemData) item;
        notifyPropertyChanged(129);
    }
}
