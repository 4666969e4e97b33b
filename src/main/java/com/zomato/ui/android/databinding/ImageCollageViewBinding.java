package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.PhotoCollageViewModel;

/**
 * Binding of image_collage_view, a layout with several roots (roots[0] goes to the superclass,
 * every root is tagged). Slot 0 observes the PhotoCollageViewModel; the layout keeps no view
 * fields.
 */
public final class ImageCollageViewBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;
    public PhotoCollageViewModel mViewModel;

    public ImageCollageViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 1);
        ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null);
        setRootTag(roots);
        invalidateAll();
    }

    public final void setViewModel(@Nullable PhotoCollageViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR id is known for this layout; the view model is taken by its type.
        if (variable instanceof PhotoCollageViewModel) {
            setViewModel((PhotoCollageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The layout holds no bound views, so there is nothing to apply.
    }
}
