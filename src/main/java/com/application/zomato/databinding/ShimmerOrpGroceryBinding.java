/*
 * Binds a shimmer placeholder that has no data. Three shimmer views are given id slots, but only
 * the root in slot 0 is used, to clear its tag. The dirty flag only records whether a pass is
 * pending: executeBindings clears it and touches no views. onFieldChange returns false and
 * setVariable ignores every id.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public final class ShimmerOrpGroceryBinding extends ConnectAccountsBaseBinding {
    /**
     * Places the three shimmer views in slots 1 to 3, which is why mapBindings is asked for four
     * slots, root included.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewIdIndexMap.put(R.id.orp_shimmer_title, 1);
        viewIdIndexMap.put(R.id.orp_shimmer_subtitle, 2);
        viewIdIndexMap.put(R.id.orp_shimmer_location, 3);
    }

    public ShimmerOrpGroceryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndexMap));
    }

    private ShimmerOrpGroceryBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        // This -1 is replaced by 1 when invalidateAll runs at the end of the constructor.
        mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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
            // Setting any nonzero value is enough to make hasPendingBindings return true until the
            // next executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are registered, so field changes are never reported as needing a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
