/*
 * Concrete binding for the three-button layout, built from an array of root views. The six views
 * are mapped by binding tag, passed to the base class and untagged. Because the binding has no
 * variables or observed fields, executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;

public final class ThreeButtonBindingImpl extends AbstractThreeButtonBinding {
    public long mDirtyFlags = -1;

    public ThreeButtonBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] viewArr) {
        this(bindingComponent, viewArr, ViewDataBinding.mapBindings(bindingComponent, viewArr, 6, null, null));
    }

    // The views are mapped once and then handed to the base binding.
    private ThreeButtonBindingImpl(DataBindingComponent bindingComponent, View[] viewArr, Object[] bindings) {
        // Slot 0 is the third divider, 1 the primary button, 2 and 3 the first and second
        // dividers, 4 the secondary button and 5 the tertiary button.
        super(bindingComponent, viewArr[0], (ZButton) bindings[1], (ZButton) bindings[4], (ZButton) bindings[5], (View) bindings[2], (View) bindings[3], (View) bindings[0]);
        // Clears the binding tags that mapBindings used to find these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        setRootTag(viewArr);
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
        // Every id is reported as handled, even though nothing is stored.
        return true;
    }
}
