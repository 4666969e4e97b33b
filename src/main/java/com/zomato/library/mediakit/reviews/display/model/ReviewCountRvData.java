/*
 * Recycler item data with no fields whose getType always returns 3; it is built either with no
 * arguments or from a Parcel.
 */
package com.zomato.library.mediakit.reviews.display.model;

import android.os.Parcel;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;

public class ReviewCountRvData implements RecyclerItemData {

    public ReviewCountRvData() {

    }

    public ReviewCountRvData(Parcel in) {
        // the stored value is read and discarded
        in.readInt();
    }

    @Override
    public final int getType() {
        return 3;
    }
}
