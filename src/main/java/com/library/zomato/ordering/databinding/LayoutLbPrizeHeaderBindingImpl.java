/*
 * Concrete prize header binding. sViewsWithIds assigns the eight prize texts to slots 1 to 8,
 * mapBindings fills a nine-slot array with the root at slot 0, and the private constructor hands
 * the slots to the base class in its argument order. There are no variables, so the lifecycle
 * comes down to mDirtyFlags: invalidateAll raises it, hasPendingBindings reads it and
 * executeBindings clears it, all under the same lock.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * No variables; the views are mapped once and filled by the leaderboard screen.
 */
public class LayoutLbPrizeHeaderBindingImpl extends LayoutLbPrizeHeaderBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root llParentPrizeHeader; titles take slots 1 to 4, subtitles 5 to 8.
        sViewsWithIds.put(R.id.tvTitlePrize1, 1);
        sViewsWithIds.put(R.id.tvTitlePrize2, 2);
        sViewsWithIds.put(R.id.tvTitlePrize3, 3);
        sViewsWithIds.put(R.id.tvTitlePrize4, 4);
        sViewsWithIds.put(R.id.tvSubtitlePrize1, 5);
        sViewsWithIds.put(R.id.tvSubtitlePrize2, 6);
        sViewsWithIds.put(R.id.tvSubtitlePrize3, 7);
        sViewsWithIds.put(R.id.tvSubtitlePrize4, 8);
    }

    /**
     * Starts at -1, which reads as pending, until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutLbPrizeHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 9 to hold the root and the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutLbPrizeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 to 8 come first because the base constructor takes subtitles before titles.
        // Passing 1 to 4 first would put each title's text into a subtitle view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ZTextView) bindings[5]
            , (ZTextView) bindings[6]
            , (ZTextView) bindings[7]
            , (ZTextView) bindings[8]
            , (ZTextView) bindings[1]
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[3]
            , (ZTextView) bindings[4]
        );
        // Clears the root's plain tag from the inflated layout; setRootTag then links root to this
        // binding.
        this.llParentPrizeHeader.setTag(null);
        setRootTag(root);
        // Leaves one pending flag so that the first rebind runs.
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
            // Any nonzero flag counts as pending.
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
        // The local field count is 0, so no field is observed and no change is ever reported.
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
