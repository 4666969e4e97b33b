/*
 * Concrete separator binding. The public constructor finds the one view with mapBindings, and the
 * private one hands slot 0, the root separator itself, to SeparatorBinding. With nothing to
 * observe, invalidation only sets bit 0x1 and executeBindings only clears it.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class SeparatorBindingImpl extends SeparatorBinding {

    /**
     * All bits are set at creation, which keeps hasPendingBindings true until the first pass.
     */
    public long mDirtyFlags = -1L;

    public SeparatorBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private SeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NitroZSeparator) bindings[0]
            );
        // Clearing the tag removes the marker that mapBindings used to find the view, and
        // setRootTag then stores this binding on the root view.
        this.separator.setTag(null);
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
