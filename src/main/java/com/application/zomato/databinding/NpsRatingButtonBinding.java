package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel3;

/**
 * Abstract base binding for an NPS rating button: its sized container and the button's view model.
 */
public abstract class NpsRatingButtonBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    protected NpsReviewViewModel3 viewModel;

    public NpsRatingButtonBinding(Object bindingComponent, View root, FrameLayout container) {
        // One observable slot is reserved for the button view model, local field id 0.
        super(bindingComponent, root, 1);
        this.container = container;
    }

    public NpsReviewViewModel3 getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(NpsReviewViewModel3 viewModel);
}
