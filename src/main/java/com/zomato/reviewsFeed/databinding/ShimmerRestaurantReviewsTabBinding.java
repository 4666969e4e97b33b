/*
 * A data-binding class for a layout that binds nothing. The public constructor maps a single view
 * slot and hands it to the private one, which clears the root LinearLayout's tag, tags the root
 * and marks the binding dirty. Dirty state lives in mDirtyFlags, guarded by the object's lock.
 * invalidateAll sets it to 1 and asks for a rebind, and executeBindings only clears it to 0, so
 * hasPendingBindings stays true from construction until the first binding pass.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.ConnectAccountsBaseBinding;

/**
 * Shimmer placeholder of the reviews tab; it has no variables or bindings, only the root slot.
 */
public final class ShimmerRestaurantReviewsTabBinding extends ConnectAccountsBaseBinding {

    public ShimmerRestaurantReviewsTabBinding(DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings with a count of 1 yields one slot, the root view; the private constructor
        // casts it to LinearLayout, so any other root type throws.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ShimmerRestaurantReviewsTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every variable id is accepted and ignored, so setVariable never reports an unknown
            // variable.
            return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
