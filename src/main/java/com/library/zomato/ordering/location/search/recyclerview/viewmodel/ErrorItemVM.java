/*
 * Holds the error row's data; setItem casts and stores it, then notifies only the property with id
 * 129 rather than all properties.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel;

import com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class ErrorItemVM extends ItemViewModel {
    public ErrorItemData item;

    @Override
    public final void setItem(Object itemData) {
        this.item = (ErrorItemData) itemData;
        notifyPropertyChanged(129);
    }
}
