/*
 * Binds a ZListItemRvData row and exposes a click listener only when the constructor receives a
 * non-null ItemActionListener. hasListener records that choice; the given listener itself is not
 * stored. setItem casts the row and calls notifyChange so every bound property refreshes.
 */
package com.zomato.ui.android.nitro.itemzlistitem;

import android.view.View;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class ZListItemViewModel extends ItemViewModel {
    public View.OnClickListener clickListener;
    public boolean hasListener;
    public ZListItemRvData item;

    public interface ItemActionListener {
        void onItemAction();
    }

    public ZListItemViewModel(ItemActionListener listener) {
        if (listener == null) {
            this.clickListener = null;
            this.hasListener = false;
            return;
        }
        this.hasListener = true;
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks trigger no action here.
            }
        };
    }

    @Override
    public final void setItem(Object data) {
        this.item = (ZListItemRvData) data;
        notifyChange();
    }
}
