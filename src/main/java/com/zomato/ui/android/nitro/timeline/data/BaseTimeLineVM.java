/*
 * View model that holds the current timeline item and a click listener, and raises a binding
 * property change whenever the item is swapped.
 */
package com.zomato.ui.android.nitro.timeline.data;

import android.view.View;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class BaseTimeLineVM extends ItemViewModel {
    public BaseTimeLineData data;
    public View.OnClickListener clickListener;

    @Override
    public final void setItem(Object item) {
        // Any non-null item that is not BaseTimeLineData throws ClassCastException here, while
        // null is stored as is.
        this.data = (BaseTimeLineData) item;
        notifyPropertyChanged(129);
    }
}
