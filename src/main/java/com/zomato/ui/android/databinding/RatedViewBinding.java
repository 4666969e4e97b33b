package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.snippets.SnippetData;
import com.zomato.ui.android.rating.RatedView;

/**
 * Holds a rating view and its text label; unlike the sibling bindings it declares no abstract
 * setter for mViewModel.
 */
public abstract class RatedViewBinding extends ViewDataBinding {
    @NonNull
    public final RatedView ratingView;
    @NonNull
    public final NitroTextView ratingText;
    public SnippetData mViewModel;

    public RatedViewBinding(Object _bindingComponent, View _root, RatedView ratingView, NitroTextView ratingText) {
        super(_bindingComponent, _root, 1);
        this.ratingView = ratingView;
        this.ratingText = ratingText;
    }
}
