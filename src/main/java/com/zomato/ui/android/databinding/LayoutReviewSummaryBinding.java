/*
 * Binds a SnippetData model to a summary layout made of a RatedView and two NitroTextViews.
 * setVariable with id 699 stores the model, and executeBindings copies its title, subtitle, rating
 * and rating colour into the views. dirtyFlags uses bit 0x1 for a new model, 0x2 to 0x10 for four
 * observed properties and 0x20 for full invalidation. Each view is written only when its mask
 * meets the snapshot taken at the start of a pass.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.snippets.SnippetData;
import com.zomato.ui.android.rating.RatedView;

public final class LayoutReviewSummaryBinding extends RatedViewBinding {

    /**
     * Starts with all bits set, but invalidateAll in the constructor overwrites it with 0x20.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final NitroTextView valueView;

    public LayoutReviewSummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots and no id map, because every view in this layout is tagged (slots 0 to
        // 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private LayoutReviewSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RatedView) bindings[1], (NitroTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.valueView = (NitroTextView) bindings[3];
        this.valueView.setTag(null);
        this.ratedView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the flags under the lock, so a change that arrives during
        // the pass triggers another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults, 0 and 0f, are what ratedView receives when the model is null.
        int viewModelRatingColor = 0;
        float viewModelRating = 0f;
        SnippetData viewModel = this.viewModel;
        CharSequence viewModelTitleText;
        CharSequence viewModelSubtitleText;
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: fieldId 430 sets 0x2, and 0x2 & 0x23 is nonzero. No other mask contains
            // 0x2, so only getRatingColor is read and only ratedView's visibility is written.
            if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                viewModelRatingColor = viewModel.getRatingColor();
            }
            viewModelTitleText = (dirtyFlags & 0x29L) != 0 && viewModel != null ? viewModel.getTitleText() : null;
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                viewModelRating = viewModel.getRating();
            }
            viewModelSubtitleText = (dirtyFlags & 0x31L) != 0 && viewModel != null ? viewModel.getSubtitleText() : null;
        } else {
            viewModelSubtitleText = null;
            viewModelTitleText = null;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The subtitle text goes into valueView.
            TextViewBindingAdapter.setText(this.valueView, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Passes the int from getRatingColor unchanged to setVisibility.
            this.ratedView.setVisibility(viewModelRatingColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.ratedView.setRating(viewModelRating);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask, so a full invalidation rewrites all four view
            // properties.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SnippetData) object, fieldId);
        }
        return false;
    }

    /**
     * Maps 430 to 0x2 (rating colour), 419 to 0x4 (rating), 650 to 0x8 (title) and 472 to 0x10
     * (subtitle). fieldId 0 sets 0x1, which refreshes all four; other ids return false and cause
     * no rebind.
     */
    private boolean onChangeViewModel(SnippetData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 430) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 419) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 650) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 472) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (699 == variableId) {
            SnippetData ViewModel = (SnippetData) variable;
            updateRegistration(0, ViewModel);
            this.viewModel = ViewModel;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(699);
            super.requestRebind();
            variableSet = true;
        }
        return variableSet;
    }
}
