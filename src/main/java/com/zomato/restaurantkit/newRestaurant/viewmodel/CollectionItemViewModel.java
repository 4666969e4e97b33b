/*
 * Keeps the collection card data that a row's binding reads: setItem stores the bound item and
 * calls notifyChange so the views refresh.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.CollectionData;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

/**
 * Holds one collection card; taps go to the listener when it is a CollectionClickListener.
 */
public final class CollectionItemViewModel extends ItemViewModel {

    public RecyclerViewListener listener;
    public CollectionData collectionData;

    public CollectionItemViewModel(RecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setItem(Object rawItem) {
        // A null item passes the cast and clears the card; any other non-CollectionData item
        // throws ClassCastException.
        CollectionData item = (CollectionData) rawItem;
        collectionData = item;
        notifyChange();
    }
}
