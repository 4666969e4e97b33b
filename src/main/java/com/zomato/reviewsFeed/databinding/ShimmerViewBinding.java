/*
 * Binds a layout whose root is a single ShimmerView, as a concrete ReviewTagSearchLayoutBinding.
 * It reads no data into its view, and both executeBindings and refreshView leave the view
 * unchanged, so a bindings cycle only clears the dirty flags.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class ShimmerViewBinding extends ReviewTagSearchLayoutBinding {

    public ShimmerViewBinding(DataBindingComponent bindingComponent, @NonNull final View root) {
        // One bound view, the root ShimmerView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ShimmerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent reserves the single observed-field slot that onFieldChange checks as slot 0.
        super(bindingComponent, root);
        ((ShimmerView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (699 == variableId) {
            // The view model is accepted but not bound to any view here.
            com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel viewModel = (com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x2 marks a full rebind; executeBindings clears it without touching any view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJsonMediaAudioViewModel((com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJsonMediaAudioViewModel(com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel JsonMediaAudioViewModel, int fieldId) {
        // Field id 0, a change of the whole object, sets 0x1 and reports a rebind; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are reset.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void refreshView() {
    }
}
