/*
 * Finds the list page's views in the inflated hierarchy and hands them to ListPageBinding. Nothing
 * is bound, so the dirty-flag methods only track whether a pass is pending, and executeBindings
 * simply clears that flag.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;

public final class ListPageBindingImpl extends ListPageBinding  {

    /**
     * Maps view ids to slots 2 through 11 of the bindings array, and the array size of 12 is the
     * highest slot plus one. Slots 0 and 1, the swipe-refresh layout and the app bar, are not
     * listed here and are located by tag instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_snippet_type_1_header, 2);
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.rv_back_arrow, 5);
        sViewsWithIds.put(R.id.rv_header, 6);
        sViewsWithIds.put(R.id.homeRecyclerView, 7);
        sViewsWithIds.put(R.id.homeNitroOverlay, 8);
        sViewsWithIds.put(R.id.shimmerLayout, 9);
        sViewsWithIds.put(R.id.bottomButton, 10);
        sViewsWithIds.put(R.id.ll_buttons, 11);
    }

    public ListPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ListPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.zomato.ui.atomiclib.atom.ZButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[5]
            , (com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView) bindings[6]
            , (com.zomato.ui.lib.utils.SwipeRefreshLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these two views, which are the only ones
        // not located by id.
        this.appBarLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets the single pending bit, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
