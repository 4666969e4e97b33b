/*
 * Binding for a shimmer tabs layout with no variables. It finds the root ConstraintLayout and
 * eighteen views by id, then schedules one pass, and each pass only clears mDirtyFlags.
 */
package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.ShimmerTabsBinding;

public final class ShimmerTabsBindingImpl extends ShimmerTabsBinding {

    
    /**
     * Each of the 18 ids gets its own slot, from 1 to 18, in the array that mapBindings fills, and
     * slot 0 holds the root; that is why 19 slots are requested. A new id needs both a new entry
     * here and a larger count.
     */
    public static final SparseIntArray viewIndices;
    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.guidelineExtremeLeft, 1);
        viewIndices.put(R.id.guidelineLeft, 2);
        viewIndices.put(R.id.guidelineRight, 3);
        viewIndices.put(R.id.guidelineExtremeRight, 4);
        viewIndices.put(R.id.strip1, 5);
        viewIndices.put(R.id.strip2, 6);
        viewIndices.put(R.id.tab1, 7);
        viewIndices.put(R.id.tab2, 8);
        viewIndices.put(R.id.tab3, 9);
        viewIndices.put(R.id.tab4, 10);
        viewIndices.put(R.id.tab5, 11);
        viewIndices.put(R.id.strip3, 12);
        viewIndices.put(R.id.strip4, 13);
        viewIndices.put(R.id.tab6, 14);
        viewIndices.put(R.id.tab7, 15);
        viewIndices.put(R.id.tab8, 16);
        viewIndices.put(R.id.tab9, 17);
        viewIndices.put(R.id.tab10, 18);
    }
    
    public long mDirtyFlags = -1L;

    public ShimmerTabsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIndices));
    }
    private ShimmerTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot, so no observed change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
