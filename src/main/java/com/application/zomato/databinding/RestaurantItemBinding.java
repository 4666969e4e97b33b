/*
 * Wraps an inflated restaurant row that has no mapped child views and nothing to bind.
 * Construction tags the root and marks the binding dirty, and executeBindings only clears that
 * mark.
 */
package com.application.zomato.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/restaurant_item; the row's holder looks its views up itself, so the root is
 * the only mapped view.
 */
public final class RestaurantItemBinding extends ViewDataBinding {
    public long mDirtyFlags;

    public RestaurantItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root, and no id map, so no child view is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RestaurantItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Set to all bits, then replaced by 1 in invalidateAll, so the binding stays pending until
        // the first pass.
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The app's mapper binds restaurant_item as RibbonResCardBinding, so the row's binding is made here. */
    @NonNull
    public static RestaurantItemBinding bind(@NonNull View view) {
        // Each call constructs a new binding around the view, using the app-wide default
        // component.
        return new RestaurantItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Queues a rebind that reaches executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
