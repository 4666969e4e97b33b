/*
 * Row view model for the current-location entry, exposing both the click listener and the bound
 * item data to its bindings.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel;

import android.view.View;

import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class CurrentLocationVM extends ItemViewModel {
    public View.OnClickListener clickListener;
    public CurrentLocationItemData item;

    public CurrentLocationVM(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public final void setItem(Object itemData) {
        // Stores the cast item, which throws ClassCastException for other types, then notifies all
        // properties.
        this.item = (CurrentLocationItemData) itemData;
        notifyChange();
    }
}
