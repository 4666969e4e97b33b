/*
 * Binds a static shimmer placeholder layout of guidelines, shimmer child views and an image row,
 * with no variables and no observed data. It only locates the views, checking each one's type by a
 * cast. Its bindings cycle does nothing but clear the single dirty bit, so after the first pass it
 * has no pending work until invalidateAll runs again.
 */
package com.zomato.reviewsFeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.ConnectAccountsBaseBinding;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public final class ShimmerLayoutBinding extends ConnectAccountsBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding indices 1 to 22; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineExtremeLeft, 1);
        sViewsWithIds.put(R.id.guidelineLeft, 2);
        sViewsWithIds.put(R.id.guidelineRight, 3);
        sViewsWithIds.put(R.id.guideline70, 4);
        sViewsWithIds.put(R.id.guidelineExtremeRight, 5);
        sViewsWithIds.put(R.id.res_shimmer_line_2, 6);
        sViewsWithIds.put(R.id.res_shimmer_line_3, 7);
        sViewsWithIds.put(R.id.res_shimmer_line_4, 8);
        sViewsWithIds.put(R.id.res_shimmer_line_5, 9);
        sViewsWithIds.put(R.id.res_shimmer_line_6, 10);
        sViewsWithIds.put(R.id.topImageLayer, 11);
        sViewsWithIds.put(R.id.res_shimmer_square_1, 12);
        sViewsWithIds.put(R.id.res_shimmer_square_2, 13);
        sViewsWithIds.put(R.id.res_shimmer_square_3, 14);
        sViewsWithIds.put(R.id.res_shimmer_square_4, 15);
        sViewsWithIds.put(R.id.res_shimmer_square_5, 16);
        sViewsWithIds.put(R.id.res_shimmer_square_6, 17);
        sViewsWithIds.put(R.id.shimmerChildView, 18);
        sViewsWithIds.put(R.id.res_footer_line_2_item_1, 19);
        sViewsWithIds.put(R.id.res_footer_line_2_item_2, 20);
        sViewsWithIds.put(R.id.res_footer_line_2_item_3, 21);
        sViewsWithIds.put(R.id.res_footer_line_2_item_4, 22);
    }

    public ShimmerLayoutBinding(DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 23 slots cover the root and the 22 id-mapped views; there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The bound views are only cast, which checks their types; no reference is kept.
        Guideline guideline70 = (Guideline) bindings[4];
        Guideline guidelineExtremeLeft = (Guideline) bindings[1];
        Guideline guidelineExtremeRight = (Guideline) bindings[5];
        Guideline guidelineLeft = (Guideline) bindings[2];
        Guideline guidelineRight = (Guideline) bindings[3];
        ShimmerChildView footerLine2Item1 = (ShimmerChildView) bindings[19];
        ShimmerChildView footerLine2Item2 = (ShimmerChildView) bindings[20];
        ShimmerChildView footerLine2Item3 = (ShimmerChildView) bindings[21];
        ShimmerChildView footerLine2Item4 = (ShimmerChildView) bindings[22];
        ShimmerChildView shimmerLine2 = (ShimmerChildView) bindings[6];
        ShimmerChildView shimmerLine3 = (ShimmerChildView) bindings[7];
        ShimmerChildView shimmerLine4 = (ShimmerChildView) bindings[8];
        ShimmerChildView shimmerLine5 = (ShimmerChildView) bindings[9];
        ShimmerChildView shimmerLine6 = (ShimmerChildView) bindings[10];
        ShimmerChildView shimmerSquare1 = (ShimmerChildView) bindings[12];
        ShimmerChildView shimmerSquare2 = (ShimmerChildView) bindings[13];
        ShimmerChildView shimmerSquare3 = (ShimmerChildView) bindings[14];
        ShimmerChildView shimmerSquare4 = (ShimmerChildView) bindings[15];
        ShimmerChildView shimmerSquare5 = (ShimmerChildView) bindings[16];
        ShimmerChildView shimmerSquare6 = (ShimmerChildView) bindings[17];
        ShimmerChildView shimmerChildView = (ShimmerChildView) bindings[18];
        LinearLayout topImageLayer = (LinearLayout) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Sets the only dirty bit, 0x1, and schedules a pass.
        invalidateAll();
    }
    /**
     * Initialised to all bits before the constructor body runs, which then narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only until the first executeBindings clears the flags, or again after
            // invalidateAll sets them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and stores nothing; no view here reads a variable.
            return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is touched, since nothing in this class feeds them.
            mDirtyFlags = 0;
        }
    }
}
