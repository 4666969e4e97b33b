/*
 * Data binding for a shimmer placeholder layout that declares no binding variables. The static
 * table gives each of 43 views a slot from 1 to 43, and the root sits in slot 0. The constructor
 * maps the views into those slots, casts each one to its expected type and then invalidates.
 * Because nothing is bound, a rebind only clears the dirty flags, and `hasPendingBindings` reports
 * whether that has happened yet. Each read and write of the flags holds the lock on this binding.
 */
package com.zomato.reviewsFeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.ConnectAccountsBaseBinding;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public final class ReviewShimmerBinding extends ConnectAccountsBaseBinding {
    /**
     * Keys are view resource ids and values are slot indices in the array that `mapBindings`
     * fills. The highest index is 43, so the array size passed in the constructor must stay at
     * least 44. A new view takes the next free index, and that size must grow with it.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only zero or nonzero matters: `hasPendingBindings` tests against 0, `executeBindings` writes
     * 0 and `invalidateAll` writes 1.
     */
    public long mDirtyFlags;

    static {
        // Runs once when the class loads, so every instance shares the same id-to-slot table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guidelineExtremeLeft, 1);
        sparseIntArray.put(R.id.guidelineLeft, 2);
        sparseIntArray.put(R.id.guidelineRight, 3);
        sparseIntArray.put(R.id.guideline70, 4);
        sparseIntArray.put(R.id.guidelineExtremeRight, 5);
        sparseIntArray.put(R.id.res_shimmer_line_1_item_1, 6);
        sparseIntArray.put(R.id.res_shimmer_line_1_item_2, 7);
        sparseIntArray.put(R.id.res_shimmer_line_2, 8);
        sparseIntArray.put(R.id.res_shimmer_line_3, 9);
        sparseIntArray.put(R.id.res_shimmer_line_4, 10);
        sparseIntArray.put(R.id.res_shimmer_line_5, 11);
        sparseIntArray.put(R.id.res_shimmer_line_6_item_1, 12);
        sparseIntArray.put(R.id.res_shimmer_line_6_item_2, 13);
        sparseIntArray.put(R.id.review_shimmer_star_1, 14);
        sparseIntArray.put(R.id.review_shimmer_star_line_1, 15);
        sparseIntArray.put(R.id.review_shimmer_star_2, 16);
        sparseIntArray.put(R.id.review_container_1, 17);
        sparseIntArray.put(R.id.reviewGuidelineRight, 18);
        sparseIntArray.put(R.id.reviewGuideline70, 19);
        sparseIntArray.put(R.id.review_container_line_1_item_1, 20);
        sparseIntArray.put(R.id.revieew_container_line_1_title, 21);
        sparseIntArray.put(R.id.revieew_container_line_1_subtitle, 22);
        sparseIntArray.put(R.id.review_line_2_item_11, 23);
        sparseIntArray.put(R.id.review_line_2_item_22, 24);
        sparseIntArray.put(R.id.review_line_2_item_33, 25);
        sparseIntArray.put(R.id.res_shimmer_line_34, 26);
        sparseIntArray.put(R.id.res_shimmer_line_44, 27);
        sparseIntArray.put(R.id.review_container_2, 28);
        sparseIntArray.put(R.id.reviewGuidelineRightT, 29);
        sparseIntArray.put(R.id.reviewGuideline701, 30);
        sparseIntArray.put(R.id.review_container_line_1_item_14, 31);
        sparseIntArray.put(R.id.revieew_container_line_1_title_4, 32);
        sparseIntArray.put(R.id.revieew_container_line_1_subtitle_4, 33);
        sparseIntArray.put(R.id.review_line_2_item_1, 34);
        sparseIntArray.put(R.id.review_line_2_item_2, 35);
        sparseIntArray.put(R.id.review_line_2_item_3, 36);
        sparseIntArray.put(R.id.res_shimmer_line_3_sub_4, 37);
        sparseIntArray.put(R.id.res_shimmer_line_4_sub_4, 38);
        sparseIntArray.put(R.id.shimmerChildView, 39);
        sparseIntArray.put(R.id.res_footer_line_2_item_1, 40);
        sparseIntArray.put(R.id.res_footer_line_2_item_2, 41);
        sparseIntArray.put(R.id.res_footer_line_2_item_3, 42);
        sparseIntArray.put(R.id.res_footer_line_2_item_4, 43);
    }

    public ReviewShimmerBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        // All bits are set so the binding counts as pending from the start; `invalidateAll` at the
        // end of the constructor replaces this with 1.
        this.mDirtyFlags = -1;
        // The size 44 is the highest slot, 43, plus one. The null argument means there are no
        // included layouts to map.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 44, null, sViewsWithIds);
        // Type-checks the mapped views against the layout
        Guideline guideline70 = (Guideline) bindings[4];
        Guideline guidelineExtremeLeft = (Guideline) bindings[1];
        Guideline guidelineExtremeRight = (Guideline) bindings[5];
        Guideline guidelineLeft = (Guideline) bindings[2];
        Guideline guidelineRight = (Guideline) bindings[3];
        ShimmerChildView resFooterLine2Item1 = (ShimmerChildView) bindings[40];
        ShimmerChildView resFooterLine2Item2 = (ShimmerChildView) bindings[41];
        ShimmerChildView resFooterLine2Item3 = (ShimmerChildView) bindings[42];
        ShimmerChildView resFooterLine2Item4 = (ShimmerChildView) bindings[43];
        ShimmerChildView resShimmerLine1Item1 = (ShimmerChildView) bindings[6];
        ShimmerChildView resShimmerLine1Item2 = (ShimmerChildView) bindings[7];
        ShimmerChildView resShimmerLine2 = (ShimmerChildView) bindings[8];
        ShimmerChildView resShimmerLine3 = (ShimmerChildView) bindings[9];
        ShimmerChildView resShimmerLine34 = (ShimmerChildView) bindings[26];
        ShimmerChildView resShimmerLine3Sub4 = (ShimmerChildView) bindings[37];
        ShimmerChildView resShimmerLine4 = (ShimmerChildView) bindings[10];
        ShimmerChildView resShimmerLine44 = (ShimmerChildView) bindings[27];
        ShimmerChildView resShimmerLine4Sub4 = (ShimmerChildView) bindings[38];
        ShimmerChildView resShimmerLine5 = (ShimmerChildView) bindings[11];
        ShimmerChildView resShimmerLine6Item1 = (ShimmerChildView) bindings[12];
        ShimmerChildView resShimmerLine6Item2 = (ShimmerChildView) bindings[13];
        ShimmerChildView revieewContainerLine1Subtitle = (ShimmerChildView) bindings[22];
        ShimmerChildView revieewContainerLine1Subtitle4 = (ShimmerChildView) bindings[33];
        ShimmerChildView revieewContainerLine1Title = (ShimmerChildView) bindings[21];
        ShimmerChildView revieewContainerLine1Title4 = (ShimmerChildView) bindings[32];
        ConstraintLayout reviewContainer1 = (ConstraintLayout) bindings[17];
        ConstraintLayout reviewContainer2 = (ConstraintLayout) bindings[28];
        ShimmerChildView reviewContainerLine1Item1 = (ShimmerChildView) bindings[20];
        ShimmerChildView reviewContainerLine1Item14 = (ShimmerChildView) bindings[31];
        Guideline reviewGuideline70 = (Guideline) bindings[19];
        Guideline reviewGuideline701 = (Guideline) bindings[30];
        Guideline reviewGuidelineRight = (Guideline) bindings[18];
        Guideline reviewGuidelineRightT = (Guideline) bindings[29];
        ShimmerChildView reviewLine2Item1 = (ShimmerChildView) bindings[34];
        ShimmerChildView reviewLine2Item11 = (ShimmerChildView) bindings[23];
        ShimmerChildView reviewLine2Item2 = (ShimmerChildView) bindings[35];
        ShimmerChildView reviewLine2Item22 = (ShimmerChildView) bindings[24];
        ShimmerChildView reviewLine2Item3 = (ShimmerChildView) bindings[36];
        ShimmerChildView reviewLine2Item33 = (ShimmerChildView) bindings[25];
        ShimmerChildView reviewShimmerStar1 = (ShimmerChildView) bindings[14];
        ShimmerChildView reviewShimmerStar2 = (ShimmerChildView) bindings[16];
        ShimmerChildView reviewShimmerStarLine1 = (ShimmerChildView) bindings[15];
        ShimmerChildView shimmerChildView = (ShimmerChildView) bindings[39];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock matches the writers, because a plain `long` is not guaranteed to be read or
        // written atomically in Java.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested after the lock is released, so the lock is not held during that
        // call.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Ignores both the id and the value and reports every variable as accepted, so nothing is
        // stored.
        return true;
    }
}
