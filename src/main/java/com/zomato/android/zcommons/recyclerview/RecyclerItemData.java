package com.zomato.android.zcommons.recyclerview;

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem;

/**
 * interface to accept data for the generic recycler item
 */


public interface RecyclerItemData extends RecyclerViewItem {
    /**
     * Redeclared from RecyclerViewItem, so every implementation must report its item type here.
     */
    @Override
    int getType();
}
