/*
 * Binds the generic preview dialog layout, which has no bound variables and watches no fields. It
 * maps the root and two id-bearing views into a three-slot array, hands the two views to the
 * superclass and keeps the root in mboundView0. The only dirty bit used is 1, set by
 * invalidateAll. executeBindings just clears it, so a rebind never changes a view.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public class LayoutGenericPreviewDialogBindingImpl extends LayoutGenericPreviewDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Set to -1 in the constructor, then reduced to 1 by its invalidateAll.
     */
    private long mDirtyFlags;

    public LayoutGenericPreviewDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending only between invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never needs a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 0 is the root. The close button container takes 1 and the image takes 2, and the
        // constructor reads them back by those indexes.
        sparseIntArray.put(R.id.close_button_container, 1);
        sparseIntArray.put(R.id.generic_preview_dialog_image, 2);
    }

    private LayoutGenericPreviewDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observation slots, matching onFieldChange, which always returns false.
        super(bindingComponent, view, 0, (View) bindings[1], (ZRoundedImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clearing the tag removes the marker used while mapping.
        constraintLayout.setTag(null);
        setRootTag(view);
        // Schedules the first pass; it only clears the flag.
        invalidateAll();
    }
}
