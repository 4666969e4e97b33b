/*
 * Binds a current-location row. The constructor stores the click listener, and setItem casts the
 * incoming row to CurrentLocationItemData2. Each of these raises a property-change notification so
 * bound views re-read the new value.
 */
package com.zomato.ui.android.nitro.itemcurrentlocation;

import android.view.View;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class CurrentLocationItemViewModel extends ItemViewModel {
    public View.OnClickListener clickListener;
    public CurrentLocationItemData2 item;

    public CurrentLocationItemViewModel(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        notifyPropertyChanged(352);
    }

    @Override
    public final void setItem(Object data) {
        this.item = (CurrentLocationItemData2) data;
        notifyPropertyChanged(129);
    }
}
