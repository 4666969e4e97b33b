/*
 * Binds a FrameLayout root that holds one ViewStub, wrapping the stub in a ViewStubProxy tied to
 * this binding. Each pass clears this binding's pending bit, then runs the pending work of the
 * stub's own binding once the stub has been inflated.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.application.zomato.R;

public final class ViewStubHolderBindingImpl extends ViewStubHolderBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewStub, 1);
    }

    public ViewStubHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: slot 0 is the root FrameLayout, located by tag, and slot 1 is the stub, located
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ViewStubHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, new ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // containing binding of the stub proxy
        viewStubProxy.setContainingBinding(this);
        setRootTag(root);
        // Sets the pending bit so a first pass runs after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // binding of the inflated stub layout, if any
        ViewDataBinding binding = viewStubProxy.getBinding();
        // Before the stub is inflated, getBinding gives null and the pass ends here. Afterwards,
        // the inner binding's pending work runs within this same pass.
        if (binding != null) {
            executeBindingsOn(binding);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
