/*
 * Abstract data-binding base that holds a ReviewLoadMoreViewModel and leaves its setter to a
 * subclass; its static sLayoutId is set to 0.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ReviewLoadMoreViewModel;

public abstract class ReviewLoadMoreBinding extends ViewDataBinding {

    public static final int sLayoutId;

    public ReviewLoadMoreViewModel viewModel;

    static {
        sLayoutId = 0;
    }

    public ReviewLoadMoreBinding(Object bindingComponent, View root) {
        // Reserves one observed-field slot for subclasses.
        super(bindingComponent, root, 1);
    }
    public abstract void setViewModel(ReviewLoadMoreViewModel viewModel);

}
