/*
 * Binds a single ZTouchInterceptRecyclerView layout to RecyclerData and applies only the data's
 * item animator. Setting the data marks bit 0x1 and invalidateAll marks 0x2; executeBindings
 * clears both bits and calls setItemAnimator when either was set.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.mvvm.data.RecyclerData;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public final class ItemHorizontalRvListBinding extends RecyclerBinding  {

    public long mDirtyFlags = -1L;

    public ItemHorizontalRvListBinding(
        DataBindingComponent component,
        @NonNull View root
    ) {
        // mapBindings is asked for one slot, and the recycler view in slot 0 is passed straight to
        // the base constructor.
        super(
            component,
            root,
            
                (ZTouchInterceptRecyclerView) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]
        );
        
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (699 == variableId) {
            setRecyclerData((RecyclerData) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRecyclerData(RecyclerData recyclerData) {
        // No updateRegistration happens, so RecyclerData changes after this call are not observed;
        // only another setRecyclerData or invalidateAll triggers a rebind.
        this.data = recyclerData;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, since nothing is registered as an observable slot.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.ItemAnimator recyclerDataItemAnimator = null;
        RecyclerData recyclerData = data;

        if ((dirtyFlags & 0x3L) != 0) {
            if (recyclerData != null) {
                // read recyclerData.itemAnimator
                recyclerDataItemAnimator = recyclerData.getItemAnimator();
            }
        }
        // With null data the animator passed is null; for example after setRecyclerData(null), 0x1
        // & 0x3 is nonzero, so setItemAnimator(null) runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setItemAnimator(recyclerDataItemAnimator);
        }
    }
}
