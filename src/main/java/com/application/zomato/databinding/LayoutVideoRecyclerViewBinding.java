/*
 * Binds a layout whose root is a single video Container and that declares one RecyclerData
 * variable. setVariable stores the item in mDataItem, but nothing observes it and executeBindings
 * only clears the dirty flags. No view therefore depends on the item.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.data.RecyclerData;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class LayoutVideoRecyclerViewBinding extends VideoContainerBinding {

    public long mDirtyFlags;

    public LayoutVideoRecyclerViewBinding(androidx.databinding.DataBindingComponent bVar, @NonNull View view) {
        // One slot, and index 0 is the root container.
        super(bVar, view, (Container) ViewDataBinding.mapBindings(bVar, view, 1, null, null)[0]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full refresh; no other bit is set in this class.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only id 699 is accepted; any other id returns false.
        if (699 != i) {
            return false;
        }
        setDataItem((RecyclerData) obj);
        return true;
    }

    private void setDataItem(@Nullable RecyclerData recyclerData) {
        // No dirty bit is set and no rebind is requested here.
        this.mDataItem = recyclerData;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
