/*
 * Concrete binding for the month header. A static table maps each view id to a slot in the array
 * that mapBindings fills, and the private constructor casts those slots into the base class's
 * fields. The layout declares no variables or observable fields, so setVariable, onFieldChange and
 * executeBindings touch no views. The only state is mDirtyFlags: invalidateAll sets it and
 * executeBindings clears it, both under the object's lock.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * No variables; the views are mapped once and filled by the leaderboard screen.
 */
public class LayoutLbMonthHeaderBindingImpl extends LayoutLbMonthHeaderBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 to 5.
        sViewsWithIds.put(R.id.ivLeft, 1);
        sViewsWithIds.put(R.id.tvHeaderMonth, 2);
        sViewsWithIds.put(R.id.tvTitleMonth, 3);
        sViewsWithIds.put(R.id.ivRight, 4);
        sViewsWithIds.put(R.id.ivShadow, 5);
    }

    /**
     * Starts at -1, which reads as pending, until invalidateAll in the constructor replaces it
     * with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutLbMonthHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 6 so that slots 0 to 5, the root plus the five mapped ids, all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutLbMonthHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast must match the view type
        // in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ZIconFontTextView) bindings[1]
            , (ZIconFontTextView) bindings[4]
            , (ImageView) bindings[5]
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[3]
        );
        setRootTag(root);
        // Leaves the binding marked dirty and schedules its first rebind, which has nothing to
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. After construction, this is true only between
            // invalidateAll and the next executeBindings.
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
        // There are no observable fields, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; only the pending flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
