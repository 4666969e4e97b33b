/*
 * Declares the abstract binding for the dining preference screen, keeping the current view model
 * that a concrete subclass binds through setViewModel.
 */
package com.zomato.android.book.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.checkavailability.diningpref.DiningPrefViewModel;

public abstract class DiningPrefBinding extends ViewDataBinding {
    public DiningPrefViewModel mViewModel;

    public DiningPrefBinding(Object obj, View view) {
        // The 2 reserves two observable slots; the subclass uses slot 0 for the header view model
        // and slot 1 for the dining view model.
        super(obj, view, 2);
    }

    public abstract void setViewModel(DiningPrefViewModel diningPrefViewModel);
}
