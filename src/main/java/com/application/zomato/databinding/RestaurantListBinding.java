/*
 * Binds a restaurant list screen whose layout has no data expressions. The constructor maps nine
 * view slots and hands the app bar to the parent class. The dirty flag only records whether the
 * first pass has run, and executing bindings writes nothing to any view.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class RestaurantListBinding extends AppBarBinding {
    /**
     * Gives slots 2 to 8 to views found by id; slot 0, the root FrameLayout, and slot 1, the app
     * bar, come from binding tags that the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.restaurantRecyclerView, 3);
        sViewsWithIds.put(R.id.btnBottom, 4);
        sViewsWithIds.put(R.id.noContentView, 5);
        sViewsWithIds.put(R.id.shimmerContainer, 6);
        sViewsWithIds.put(R.id.restaurantShimmerViewHeader, 7);
        sViewsWithIds.put(R.id.restaurantShimmerView, 8);
    }

    public RestaurantListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private RestaurantListBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (AppBarLayout) objArr[1]);
        ZButton btnBottom =  (ZButton) objArr[4];
        CoordinatorLayout contentContainer =  (CoordinatorLayout) objArr[2];
        NoContentView noContentView =  (NoContentView) objArr[5];
        Container restaurantRecyclerView =  (Container) objArr[3];
        ShimmerView restaurantShimmerView =  (ShimmerView) objArr[8];
        ShimmerView restaurantShimmerViewHeader =  (ShimmerView) objArr[7];
        LinearLayout shimmerContainer =  (LinearLayout) objArr[6];
        this.appBar.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is nothing finer to track; hasPendingBindings
            // stays true until executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing anything or requesting a rebind.
        return true;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are handled, so every change report returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public final void executeBindings() {
        // Only clears the flag; with no expressions there are no view updates to make.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }
}
