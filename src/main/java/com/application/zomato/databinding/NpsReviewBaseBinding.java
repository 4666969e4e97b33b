/*
 * Declares the close icon, content container and progress bar of the review page binding, and the
 * NpsReviewViewModel it binds. setViewModel is left to the concrete class, which stores the model
 * in mViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public abstract class NpsReviewBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentContainer;
    public NpsReviewViewModel mViewModel;
    @NonNull
    public final ZIconFontTextView closeIcon;
    @NonNull
    public final ProgressBar progressBar;

    public abstract void setViewModel(NpsReviewViewModel localNpsReviewViewModel);

    public NpsReviewBaseBinding(Object bindingComponent, View root, ZIconFontTextView closeIcon, FrameLayout contentContainer, ProgressBar progressBar) {
        // Reserves one observable slot, which the concrete class uses for its view model at index
        // 0.
        super(bindingComponent, root, 1);
        this.closeIcon = closeIcon;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
    }

}
