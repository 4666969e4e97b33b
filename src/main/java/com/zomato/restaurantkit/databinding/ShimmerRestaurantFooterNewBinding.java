/*
 * Holds the root LinearLayout of a layout that binds nothing; the dirty flag only records whether
 * a rebind has run since invalidateAll, as executeBindings writes no views.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for shimmer_restaurant_footer_new: binds no variables; the root LinearLayout keeps what the layout gives it.
 */
public final class ShimmerRestaurantFooterNewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    public long mDirtyFlags = -1;

    public ShimmerRestaurantFooterNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and bindings[0] is the root itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ShimmerRestaurantFooterNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Ties the binding to the root so that a lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the field starts at -1
            // and invalidateAll sets it to 1.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing the value.
        return true;
    }
}
