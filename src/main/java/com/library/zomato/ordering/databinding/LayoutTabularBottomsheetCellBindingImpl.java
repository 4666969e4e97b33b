/*
 * Binds the tabular bottom sheet cell layout to its views but carries no data variables. The
 * static table maps eight view ids to slots 1 to 8 of the bindings array, and slot 0 holds the
 * root FrameLayout. The private constructor passes those slots to the superclass as typed fields.
 * The dirty-flag methods only let the binding framework's rebind cycle finish: executeBindings
 * clears the flag and writes nothing to any view.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.ZFontExtraMarginTagView;

public class LayoutTabularBottomsheetCellBindingImpl extends LayoutTabularBottomsheetCellBinding {

    /**
     * Null because no layouts are included into this one.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Each value is an index into the array that mapBindings returns, and the constructor
        // casts by the same indexes, so a change on one side needs the same change on the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummyContainer, 1);
        sViewsWithIds.put(R.id.dummyCellTitle, 2);
        sViewsWithIds.put(R.id.dummyCellSubtitle, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.headerConntainer, 5);
        sViewsWithIds.put(R.id.tag, 6);
        sViewsWithIds.put(R.id.cellTitle, 7);
        sViewsWithIds.put(R.id.cellSubtitle, 8);
    }

    public LayoutTabularBottomsheetCellBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: the root at slot 0 plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only clears the pending state.
            mDirtyFlags = 0L;
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use, and it keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private LayoutTabularBottomsheetCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, slot 8 is
        // passed first. The 0 tells ViewDataBinding there are no observed fields.
        super(bindingComponent, root, 0, (ZTextView) bindings[8], (ZTextView) bindings[7], (LinearLayout) bindings[4], (ZTextView) bindings[3], (ZTextView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[5], (ZFontExtraMarginTagView) bindings[6]);
        // -1 marks every bit dirty until invalidateAll, a few lines below, narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change notification is handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }
}
