/*
 * Wraps a layout whose only exposed view is its root CoordinatorLayout; with no variables or
 * expressions, binding does nothing beyond clearing the dirty flag.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

public final class RatingBottomSheetBinding extends CoordinatorBinding {
    /**
     * These 21 ids fill indexes 1 through 21 of the 22-slot array from mapBindings, and the
     * private constructor passes only index 0 on.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.noContentView, 1);
        sparseIntArray.put(R.id.view_pager, 2);
        sparseIntArray.put(R.id.resRatingBlurContainerRoot, 3);
        sparseIntArray.put(R.id.resRatingBlurView, 4);
        sparseIntArray.put(R.id.ratingParentLL, 5);
        sparseIntArray.put(R.id.rateText, 6);
        sparseIntArray.put(R.id.ratingBar, 7);
        sparseIntArray.put(R.id.bottom_navigation_bar, 8);
        sparseIntArray.put(R.id.bottom_navigation_bar_indicator, 9);
        sparseIntArray.put(R.id.shimmerContainer, 10);
        sparseIntArray.put(R.id.restaurantShimmerViewHeader, 11);
        sparseIntArray.put(R.id.restaurantShimmerView, 12);
        sparseIntArray.put(R.id.container_restaurant_detail, 13);
        sparseIntArray.put(R.id.container_restaurant_call_fragment, 14);
        sparseIntArray.put(R.id.emptySpaceView, 15);
        sparseIntArray.put(R.id.bottomSheetView, 16);
        sparseIntArray.put(R.id.statusBarSpace, 17);
        sparseIntArray.put(R.id.bottomSheetHeader, 18);
        sparseIntArray.put(R.id.arrowIcon, 19);
        sparseIntArray.put(R.id.title, 20);
        sparseIntArray.put(R.id.bottomSheetFragmentContainer, 21);
    }

    public RatingBottomSheetBinding(DataBindingComponent bVar, @NonNull View view) {
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 22, null, sViewsWithIds));
    }

    private RatingBottomSheetBinding(DataBindingComponent bVar, @NonNull View view, Object[] objArr) {
        super(bVar, view, (CoordinatorLayout) objArr[0]);
        // invalidateAll then replaces -1 with 1, which keeps a rebind pending until
        // executeBindings clears it.
        this.mDirtyFlags = -1;
        this.coordinatorLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, and clearing the flag makes hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable is registered, so no field change causes a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id without storing the value.
        return true;
    }
}
