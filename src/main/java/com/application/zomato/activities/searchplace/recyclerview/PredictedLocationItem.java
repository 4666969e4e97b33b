/*
 * Wraps one predicted ZomatoLocation as a recycler row whose type, 101, SearchPlaceAdapter maps to
 * the predicted-location layout.
 */
package com.application.zomato.activities.searchplace.recyclerview;

import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;

public final class PredictedLocationItem implements RecyclerItemData {

    public ZomatoLocation location;

    public PredictedLocationItem(ZomatoLocation zomatoLocation){
        this.location = zomatoLocation;
    }

    @Override
    public final int getType() {
        return 101;
    }
}
