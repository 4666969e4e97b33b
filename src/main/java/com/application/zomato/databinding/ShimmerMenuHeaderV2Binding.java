/*
 * Concrete binding for a shimmer placeholder header whose title, subtitle and info
 * ShimmerChildView rows sit under a LinearLayout root. It has no variables and keeps one dirty bit
 * only so the framework's rebind cycle completes.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public final class ShimmerMenuHeaderV2Binding extends ConnectAccountsBaseBinding {
    /**
     * Three ids map to slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the variable.
        return true;
    }

    static {
        sViewsWithIds.put(R.id.orp_shimmer_title, 1);
        sViewsWithIds.put(R.id.orp_shimmer_subtitle, 2);
        sViewsWithIds.put(R.id.orp_shimmer_info, 3);
    }

    public ShimmerMenuHeaderV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1;
        // Four slots: the root plus three ids. Each cast below throws ClassCastException if the
        // view at that id is not a ShimmerChildView.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds);
        ShimmerChildView shimmerInfo = (ShimmerChildView) mapBindings[3];
        ShimmerChildView shimmerSubtitle = (ShimmerChildView) mapBindings[2];
        ShimmerChildView shimmerTitle = (ShimmerChildView) mapBindings[1];
        ((LinearLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        // Leaves one pending rebind, which executeBindings settles by clearing the flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks this binding dirty.
        return false;
    }
}
