/*
 * Recycler row data holding one text string; getType always reports view type 11, whatever the
 * instance holds.
 */
package com.zomato.ui.android.nitro.itemcurrentlocation;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;

public final class CurrentLocationItemData2 implements RecyclerItemData {
    public String text;

    public CurrentLocationItemData2(String text) {
        this.text = text;
    }

    @Override
    public final int getType() {
        return 11;
    }
}
