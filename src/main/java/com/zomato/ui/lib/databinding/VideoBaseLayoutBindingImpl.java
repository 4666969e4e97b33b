/*
 * Concrete binding for a layout whose single mapped view, the root FrameLayout, is passed to the
 * base class. Having no variables or observed fields, it only tracks whether a rebind is pending.
 * invalidateAll sets the dirty flag to 1, and executeBindings resets it to 0 without touching any
 * view.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class VideoBaseLayoutBindingImpl extends FrameBaseBinding {
    public long mDirtyFlags = -1;

    public VideoBaseLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Only one slot is mapped, and slot 0 is the root, so the array serves only to fetch that
        // view.
        super(bindingComponent, view, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
