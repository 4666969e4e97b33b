/*
 * Binds the instruction bottom sheet layout, which has no bound variables and watches no fields.
 * mapBindings fills a nine-slot array: the root ConstraintLayout sits at 0 and is kept in
 * mboundView0, and the eight id-bearing views at 1 to 8 go to the superclass. The only dirty bit
 * is 1, set by invalidateAll and cleared by executeBindings without touching any view.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public class LayoutInstructionBottomSheetBindingImpl extends LayoutInstructionBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Set to -1 in the constructor, then reduced to 1 by its invalidateAll.
     */
    private long mDirtyFlags;

    public LayoutInstructionBottomSheetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root plus the eight views listed in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only between invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so a change is always ignored.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to the index the constructor reads back. For example, slot 6 becomes
        // recyclerView and slot 4 becomes title.
        sparseIntArray.put(R.id.crossButtonContainer, 1);
        sparseIntArray.put(R.id.crossButton, 2);
        sparseIntArray.put(R.id.instruction_root, 3);
        sparseIntArray.put(com.appsflyer.R.id.title, 4);
        sparseIntArray.put(R.id.bottom_separator, 5);
        sparseIntArray.put(R.id.recyclerView, 6);
        sparseIntArray.put(R.id.button, 7);
        sparseIntArray.put(R.id.bottom_space, 8);
    }

    private LayoutInstructionBottomSheetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observation slots. The array indexes here must match the static block, or views would
        // be cast to the wrong type.
        super(bindingComponent, view, 0, (NitroZSeparator) bindings[5], (Space) bindings[8], (ZButton) bindings[7], (ZIconFontTextView) bindings[2], (FrameLayout) bindings[1], (LinearLayout) bindings[3], (RecyclerView) bindings[6], (ZTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clearing the tag removes the marker used while mapping.
        constraintLayout.setTag(null);
        setRootTag(view);
        // Schedules a pass that only clears the flag.
        invalidateAll();
    }
}
