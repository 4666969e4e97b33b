/*
 * Builds the unlock seekbar binding from one inflated root. mapBindings looks up six views by id
 * into slots 1 to 6, the root ConstraintLayout fills slot 0 from its binding tag, and the
 * constructor hands them all to the base fields. The dirty flag records whether a rebind is
 * pending; with no variables, executing only clears it.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZProgressLoader;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LockedProgressBindingImpl extends LockedProgressBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewIdMap.put(R.id.seekBar, 1);
        sViewIdMap.put(R.id.rightTitle, 2);
        sViewIdMap.put(R.id.leftTitle, 3);
        sViewIdMap.put(R.id.lockedBg, 4);
        sViewIdMap.put(R.id.lockedImage, 5);
        sViewIdMap.put(R.id.progress_loader, 6);
    }

    public LockedProgressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 7 is one more than the highest mapped slot, 6, so every id in sViewIdMap fits
        // in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIdMap));
    }

    // Receives the views mapped from the layout, indexed by their binding slot.
    private LockedProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZTextView) bindings[3], (FrameLayout) bindings[4], (ZRoundedImageView) bindings[5], (ZProgressLoader) bindings[6], (ZTextView) bindings[2], (ConstraintLayout) bindings[0], (SeekBar) bindings[1]);
        // Clears the binding tag left on the root layout now that the root field holds that view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Requested outside the synchronized block, so the lock is held only while the flag is
        // written.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
