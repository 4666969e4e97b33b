/*
 * Binding for a layout whose root FrameLayout holds a ribbon note, a res card and a circle icon,
 * and which has no data variables. The flags only track whether the first pass is still pending.
 * invalidateAll sets bit 1 and requests a rebind, and executeBindings just clears the flags. After
 * that pass, hasPendingBindings reports false and no view is ever written.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZCircleIconView;
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3;

public final class RibbonResCardBinding extends EmptyBinding {
    /**
     * Assigns slots 1 to 3 of the bindings array to views found by id; slot 0 is the root
     * FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ribbonNoteLayout, 1);
        sViewsWithIds.put(R.id.resCardType3, 2);
        sViewsWithIds.put(R.id.rightCircleIcon, 3);
    }

    public RibbonResCardBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views already resolved by mapBindings.
    private RibbonResCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        ZV2ResCardCarouselType3 resCard = (ZV2ResCardCarouselType3) bindings[2];
        View ribbonNoteLayout = (View) bindings[1];
        ZCircleIconView rightCircleIcon = (ZCircleIconView) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so no field change is ever handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        // Clears the flags without touching any view; this is the only method of this class that
        // sets them back to 0.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
