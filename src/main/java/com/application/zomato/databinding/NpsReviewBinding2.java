/*
 * Holds the container frame of a bound layout and an NpsReviewViewModel variable. One observable
 * slot is reserved, and storing the model is left to a subclass's setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract  class NpsReviewBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout container;
    // variables
    public com.application.zomato.npsreview.viewmodel.NpsReviewViewModel mViewModel;
    public NpsReviewBinding2(Object _bindingComponent, View _root,
        FrameLayout container) {
        super(_bindingComponent, _root, 1);
        this.container = container;
    }
    public abstract void setViewModel(@Nullable com.application.zomato.npsreview.viewmodel.NpsReviewViewModel Model);
}
