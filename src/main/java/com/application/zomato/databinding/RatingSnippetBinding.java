/*
 * Wraps a layout that holds a single RatingSnippetItem and exposes its view model variable. The
 * static inflate method builds the binding from the rating snippet layout, using the default
 * binding component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.RatingSnippetViewModel;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

public abstract  class RatingSnippetBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RatingSnippetItem ratingItem;
    // variables
    public RatingSnippetViewModel viewModel;
    public static final int defaultVariableId = 0;
    public RatingSnippetBinding(Object _bindingComponent, View _root,
        RatingSnippetItem ratingItem) {
        // Zero observable slots, so no object's property changes are watched through this binding.
        super(_bindingComponent, _root, 0);
        this.ratingItem = ratingItem;
    }
    public abstract void setViewModel(@Nullable RatingSnippetViewModel Model);

    @NonNull
    public static RatingSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters and, when attachToRoot is true, becomes the parent
        // of the inflated view; the result is returned as this abstract type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_rating_snippet_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
