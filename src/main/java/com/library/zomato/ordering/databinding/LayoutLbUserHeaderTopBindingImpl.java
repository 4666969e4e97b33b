/*
 * Concrete binding for the top user header. It locates the container at slot 0 and the title,
 * subtitle, image and separator at slots 1 to 4 by their ids, then passes them to the parent
 * constructor. There are no variables or observable fields, so the only binding work is managing
 * one dirty-flag word. invalidateAll sets it to 1 and requests a rebind, executeBindings resets it
 * to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class LayoutLbUserHeaderTopBindingImpl extends LayoutLbUserHeaderTopBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvInfoTitle, 1);
        sViewsWithIds.put(R.id.tvInfoSubtitle, 2);
        sViewsWithIds.put(R.id.ivRight, 3);
        sViewsWithIds.put(R.id.separator1, 4);
    }

    /**
     * Starts with all bits set so the binding counts as pending from the moment it is built.
     */
    private long mDirtyFlags = -1L;

    public LayoutLbUserHeaderTopBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 for the root plus the four views listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLbUserHeaderTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot order, so the subtitle
        // comes from slot 2 and the title from slot 1, matching the id table.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ZRoundedImageView) bindings[3]
            , (ZSeparator) bindings[4]
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[1]
        );
        // Clears the container's tag after mapping; setRootTag then ties this binding to the root
        // view.
        this.clUserTopContainer.setTag(null);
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
