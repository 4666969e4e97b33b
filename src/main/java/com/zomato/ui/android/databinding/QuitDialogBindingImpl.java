/*
 * Binds a quit-confirmation dialog layout that has no variables. It only resolves its five views
 * and hands the continue and quit buttons and the root FrameLayout to the superclass, so each
 * rebind simply clears the dirty flag.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class QuitDialogBindingImpl extends QuitDialogBinding {
    /**
     * Maps layout view ids to their indices in the mapBindings result; the root FrameLayout takes
     * index 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dialog_view, 1);
        sparseIntArray.put(com.appsflyer.R.id.message, 2);
        sparseIntArray.put(R.id.continue_button, 3);
        sparseIntArray.put(R.id.quit_button, 4);
    }

    public QuitDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private QuitDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Indices 3 and 4 are the continue and quit buttons and 0 is the root, matching
        // sViewsWithIds.
        super(bindingComponent, view, (ZButton) bindings[3], (ZButton) bindings[4], (FrameLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is bound. It keeps hasPendingBindings true until
            // the next executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id reports success, though nothing is stored.
        return true;
    }
}
