/*
 * Abstract binding for a predicted-location list item that holds a nullable
 * PredictedLocationItemVM with one observable slot reserved; a concrete subclass implements
 * setViewModel to store the model and update the views.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.activities.searchplace.recyclerview.PredictedLocationItemVM;

public abstract class PredictedLocationItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @Nullable
    public PredictedLocationItemVM viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public PredictedLocationItemBinding(Object obj, View view) {
        super(obj, view, 1);
    }

    public abstract void setViewModel(@Nullable PredictedLocationItemVM predictedLocationItemVM);
}
