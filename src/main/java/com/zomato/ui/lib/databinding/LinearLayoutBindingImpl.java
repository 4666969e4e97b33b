/*
 * Concrete binding for a LinearLayout with a see-more button that is looked up by id. It has no
 * variables or observed fields, so its rebind cycle only moves the dirty flag between 1 after
 * invalidateAll and 0 after executeBindings.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class LinearLayoutBindingImpl extends AbstractLinearLayoutBinding {
    /**
     * Maps view ids to slots in the array returned by mapBindings; the see-more button lands at
     * index 1, after the root at index 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.seemore_button, 1);
    }

    public LinearLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks for two slots: the root and the see-more button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the base binding.
    private LinearLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[0]);
        // The see-more button is only type-checked, it has no field of its own.
        ZButton seeMoreButton = (ZButton) bindings[1];
        // Slot 0 is the root view itself, so its binding tag is cleared before setRootTag stores
        // this binding on it.
        this.container.setTag(null);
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
        // Reports every variable id as handled while storing nothing.
        return true;
    }
}
