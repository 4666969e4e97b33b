/*
 * Concrete binding for the dialog layout with nothing to bind. It maps two slots, the root frame
 * at 0 and the RecyclerView found by id at 1. A single dirty bit lets the first executeBindings
 * pass be reported as pending and then cleared.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

public class LayoutRvDialogBindingImpl extends LayoutRvDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The root needs no id entry because it takes slot 0, which is why the array size is 2.
        sparseIntArray.put(R.id.recycler_view, 1);
    }

    public LayoutRvDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so this always reports the change as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any id without storing it, as the layout has no variables.
        return true;
    }

    private LayoutRvDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (FrameLayout) objArr[0], (RecyclerView) objArr[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(view);
        // Replaces the all-ones initial flags with bit 1 and schedules the first pass, which has
        // nothing to draw.
        invalidateAll();
    }
}
