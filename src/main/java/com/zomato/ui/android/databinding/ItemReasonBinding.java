package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.reasonitem.ReasonItemViewModel;

/**
 * Binding of item_reason (the layout SeatedFlowBindingImpl includes as a ReasonItemBinding). It
 * observes the ReasonItemViewModel in slot 0; the layout keeps no view fields.
 */
public final class ItemReasonBinding extends ReasonItemBinding {

    public long mDirtyFlags = -1L;

    public ItemReasonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setReasonItem(@Nullable ReasonItemViewModel reasonItemViewModel) {
        updateRegistration(0, reasonItemViewModel);
        this.mReason = reasonItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR id is known for this layout; the reason item is taken by its type.
        if (variable instanceof ReasonItemViewModel) {
            setReasonItem((ReasonItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The layout holds no bound views, so there is nothing to apply.
    }
}
