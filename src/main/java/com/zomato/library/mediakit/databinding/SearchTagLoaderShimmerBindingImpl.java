/*
 * Binding for a layout with a ConstraintLayout root and eight id'd child views, but no variables
 * or observed fields, so after locating its views it has nothing to bind. Setting any variable is
 * accepted, and executeBindings only clears the pending flag.
 */
package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.ConnectAccountsBaseBinding;

public final class SearchTagLoaderShimmerBindingImpl extends ConnectAccountsBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Values are binding-array indices 1 to 8 and are not in id-name order: tab7 takes index
        // 4, and tab4 to tab6 take 5 to 7.
        sparseIntArray.put(R.id.tab1, 1);
        sViewsWithIds.put(R.id.tab2, 2);
        sViewsWithIds.put(R.id.tab3, 3);
        sViewsWithIds.put(R.id.tab7, 4);
        sViewsWithIds.put(R.id.tab4, 5);
        sViewsWithIds.put(R.id.tab5, 6);
        sViewsWithIds.put(R.id.tab6, 7);
        sViewsWithIds.put(R.id.tab8, 8);
    }

    public SearchTagLoaderShimmerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1;
        // 9 slots: index 0 is the root, and indices 1 to 8 come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
        View view = (View) bindings[1];
        View view2 = (View) bindings[2];
        View view3 = (View) bindings[3];
        View view4 = (View) bindings[5];
        View view5 = (View) bindings[6];
        View view6 = (View) bindings[7];
        View view7 = (View) bindings[4];
        View view8 = (View) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing is bound. It only keeps hasPendingBindings
            // true until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
