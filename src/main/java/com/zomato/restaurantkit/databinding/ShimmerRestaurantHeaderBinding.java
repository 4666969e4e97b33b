/*
 * Binding for a shimmer header placeholder. It maps a root ConstraintLayout, two guidelines and
 * three ShimmerChildView blocks, and exposes slot 1 as shimmerView through the base class. Its one
 * dirty bit is set by invalidateAll, and on that pass executeBindings rounds the corners of
 * shimmerView.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ShimmerRestaurantHeaderBinding extends ShimmerSubtitleBaseBinding {

    /**
     * Lists slots 2 to 5 only. Slot 1 (shimmerView) and slot 0 (the root) are not in this map.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineLeft, 2);
        sViewsWithIds.put(R.id.guidelineRight, 3);
        sViewsWithIds.put(R.id.shimmerTitle, 4);
        sViewsWithIds.put(R.id.subTitle, 5);
    }

    public ShimmerRestaurantHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, shimmerView and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ShimmerRestaurantHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ShimmerChildView) bindings[1]);
        // The guidelines and the other shimmer blocks are cast into locals and not kept.
        Guideline guidelineLeft = (Guideline) bindings[2];
        Guideline guidelineRight = (Guideline) bindings[3];
        ShimmerChildView shimmerTitle = (ShimmerChildView) bindings[4];
        ShimmerChildView subTitle = (ShimmerChildView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // shimmerView's mapping tag is cleared along with the root's.
        this.shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Always returns true, and the value passed in is ignored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The corners are applied only while the full-rebind bit is set, that is, on the first
        // pass and after invalidateAll. getDimension returns the radius in pixels for the current
        // density.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewModelBindings.setRoundedCorners(this.shimmerView, this.shimmerView.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }
}
