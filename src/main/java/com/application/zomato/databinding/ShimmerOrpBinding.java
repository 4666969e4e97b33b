/*
 * Concrete binding for a shimmer placeholder layout made of seven ShimmerChildView rows (header,
 * separators, title, subtitle, location, info) under a LinearLayout root. It binds no variables.
 * The dirty flag exists so that invalidateAll, hasPendingBindings and executeBindings can run
 * their usual cycle.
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

public final class ShimmerOrpBinding extends ConnectAccountsBaseBinding {
    /**
     * Seven ids map to slots 1 to 7; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds.put(R.id.orp_shimmer_header, 1);
        sViewsWithIds.put(R.id.orp_shimmer_header_separator, 2);
        sViewsWithIds.put(R.id.orp_shimmer_title, 3);
        sViewsWithIds.put(R.id.orp_shimmer_subtitle, 4);
        sViewsWithIds.put(R.id.orp_shimmer_location, 5);
        sViewsWithIds.put(R.id.orp_shimmer_info, 6);
        sViewsWithIds.put(R.id.orp_shimmer_separator, 7);
    }

    public ShimmerOrpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1;
        // Eight slots: the root plus seven ids; every cast below checks that its id holds a
        // ShimmerChildView.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds);
        ShimmerChildView shimmerHeader = (ShimmerChildView) mapBindings[1];
        ShimmerChildView shimmerHeaderSeparator = (ShimmerChildView) mapBindings[2];
        ShimmerChildView shimmerInfo = (ShimmerChildView) mapBindings[6];
        ShimmerChildView shimmerLocation = (ShimmerChildView) mapBindings[5];
        ShimmerChildView shimmerSeparator = (ShimmerChildView) mapBindings[7];
        ShimmerChildView shimmerSubtitle = (ShimmerChildView) mapBindings[4];
        ShimmerChildView shimmerTitle = (ShimmerChildView) mapBindings[3];
        ((LinearLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Setting 1 replaces the constructor's -1, leaving one pending pass for executeBindings to
        // clear.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, including the initial -1, counts as pending.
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
        // Returning false means no field change marks this binding dirty.
        return false;
    }
}
