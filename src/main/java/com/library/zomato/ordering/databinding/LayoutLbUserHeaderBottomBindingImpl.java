/*
 * Binds the bottom part of a user header layout: a FrameLayout root holding a separator, a text
 * view and a checkbox, with no variables or observed data. mapBindings fills a four-slot array,
 * with the root at index 0 and the id-mapped views at 1 to 3, and the constructor hands these
 * views to the parent class and then marks everything dirty. Nothing is bound, so executeBindings
 * only clears the dirty flags, and hasPendingBindings reports true until it has run.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class LayoutLbUserHeaderBottomBindingImpl extends LayoutLbUserHeaderBottomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator3, 1);
        sViewsWithIds.put(R.id.tvShowMe, 2);
        sViewsWithIds.put(R.id.cbShowMe, 3);
    }

    /**
     * Starts with every bit set, so a new binding reports pending work even before invalidateAll
     * runs; 0 means nothing is left to bind.
     */
    private long mDirtyFlags = -1L;

    public LayoutLbUserHeaderBottomBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLbUserHeaderBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ZCheckBox) bindings[3]
            , (FrameLayout) bindings[0]
            , (ZSeparator) bindings[1]
            , (ZTextView) bindings[2]
        );
        // Clears the container's tag once it has been mapped; setRootTag then stores this binding
        // on the root view, so a later lookup of that view returns this instance.
        this.flUserBottomContainer.setTag(null);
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
