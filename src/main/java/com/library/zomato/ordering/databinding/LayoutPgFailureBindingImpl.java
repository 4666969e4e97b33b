/*
 * Concrete binding that locates the failure screen's five views by id and has no data to bind. The
 * static table maps each id to a slot in the array built by mapBindings, and the private
 * constructor hands those slots to the fields. The dirty flag lets hasPendingBindings report the
 * first pass, and executeBindings only clears it.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class LayoutPgFailureBindingImpl extends LayoutPgFailureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root, and ids take slots 1 to 5, which gives the array size 6 passed to
        // mapBindings.
        sparseIntArray.put(R.id.iv_fail, 1);
        sparseIntArray.put(R.id.tv_fail_title, 2);
        sparseIntArray.put(R.id.tv_fail_subtitle, 3);
        sparseIntArray.put(R.id.btn_retry, 4);
        sparseIntArray.put(R.id.btn_change, 5);
    }

    public LayoutPgFailureBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for any id without storing anything, as the layout declares no variables.
        return true;
    }

    private LayoutPgFailureBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 5 is the change button, 4 retry, 1 image, 3 subtitle and 2 title; 0 observable
        // fields.
        super(bindingComponent, view, 0, (ZButton) objArr[5], (ZButton) objArr[4], (AppCompatImageView) objArr[1], (ZTextView) objArr[3], (ZTextView) objArr[2]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
