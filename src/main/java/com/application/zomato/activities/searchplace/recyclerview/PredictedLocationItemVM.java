/*
 * View model bound to one predicted-location row; it holds the row's item and the click listener
 * that the adapter installs.
 */
package com.application.zomato.activities.searchplace.recyclerview;

import android.view.View;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class PredictedLocationItemVM extends ItemViewModel {

    public PredictedLocationItem location;
    public View.OnClickListener clickListener;

    @Override
    public final void setItem(Object o) {
        // Any object other than a PredictedLocationItem throws ClassCastException here.
        this.location = (PredictedLocationItem) o;
        notifyPropertyChanged(129);
    }
}
