/*
 * Binding for a static shimmer placeholder layout built from guidelines and ShimmerChildView
 * blocks. It holds no variables and observes nothing. Its only state is one dirty bit, which
 * invalidateAll sets and executeBindings clears without writing to any view.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.application.zomato.R;
import com.application.zomato.databinding.ConnectAccountsBaseBinding;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public final class RestaurantShimmerBinding extends ConnectAccountsBaseBinding {

    public long mDirtyFlags = -1L;

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 17 are listed, and slot 0 is
     * the root ConstraintLayout.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.guidelineExtremeLeft, 1);
        viewIds.put(R.id.guidelineLeft, 2);
        viewIds.put(R.id.guidelineRight, 3);
        viewIds.put(R.id.guideline70, 4);
        viewIds.put(R.id.guidelineExtremeRight, 5);
        viewIds.put(R.id.res_shimmer_line_1_item_1, 6);
        viewIds.put(R.id.res_shimmer_line_1_item_2, 7);
        viewIds.put(R.id.res_shimmer_line_2, 8);
        viewIds.put(R.id.res_shimmer_line_3, 9);
        viewIds.put(R.id.res_shimmer_line_4, 10);
        viewIds.put(R.id.res_shimmer_line_5, 11);
        viewIds.put(R.id.res_shimmer_line_9, 12);
        viewIds.put(R.id.shimmerChildView, 13);
        viewIds.put(R.id.res_footer_line_2_item_1, 14);
        viewIds.put(R.id.res_footer_line_2_item_2, 15);
        viewIds.put(R.id.res_footer_line_2_item_3, 16);
        viewIds.put(R.id.res_footer_line_2_item_4, 17);
    }

    public RestaurantShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIds));
    }

    private RestaurantShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The views are cast into locals and not stored. A layout whose view types differ would
        // fail here with a ClassCastException.
        Guideline guideline70 = (Guideline) bindings[4];
        Guideline guidelineExtremeLeft = (Guideline) bindings[1];
        Guideline guidelineExtremeRight = (Guideline) bindings[5];
        Guideline guidelineLeft = (Guideline) bindings[2];
        Guideline guidelineRight = (Guideline) bindings[3];
        ShimmerChildView resFooterLine2Item1 = (ShimmerChildView) bindings[14];
        ShimmerChildView resFooterLine2Item2 = (ShimmerChildView) bindings[15];
        ShimmerChildView resFooterLine2Item3 = (ShimmerChildView) bindings[16];
        ShimmerChildView resFooterLine2Item4 = (ShimmerChildView) bindings[17];
        ShimmerChildView resShimmerLine1Item1 = (ShimmerChildView) bindings[6];
        ShimmerChildView resShimmerLine1Item2 = (ShimmerChildView) bindings[7];
        ShimmerChildView resShimmerLine2 = (ShimmerChildView) bindings[8];
        ShimmerChildView resShimmerLine3 = (ShimmerChildView) bindings[9];
        ShimmerChildView resShimmerLine4 = (ShimmerChildView) bindings[10];
        ShimmerChildView resShimmerLine5 = (ShimmerChildView) bindings[11];
        ShimmerChildView resShimmerLine9 = (ShimmerChildView) bindings[12];
        ShimmerChildView shimmerChildView = (ShimmerChildView) bindings[13];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag this binding uses.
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

    /**
     * No variable is stored: any id returns true and the value is ignored.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered for observation, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all the pass does, and it makes hasPendingBindings false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
