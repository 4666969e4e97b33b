/*
 * Declares the abstract data-binding holder for a layout with a no-content view and a progress
 * view, plus a GoldRatingViewModel field that a concrete subclass receives through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.goldRating.GoldRatingViewModel;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class GoldRatingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final NoContentView noContentView;
    @NonNull
    public final ZProgressView progressView;
    public GoldRatingViewModel viewModel;

    public GoldRatingLayoutBinding(Object obj, View view, NoContentView noContentView, ZProgressView progressView) {
        // The 2 passed up sizes the base class's table of observable slots, so a subclass can
        // watch up to two objects for change notifications.
        super(obj, view, 2);
        this.noContentView = noContentView;
        this.progressView = progressView;
    }

    public abstract void setViewModel(GoldRatingViewModel viewModel);
}
