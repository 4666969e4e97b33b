/*
 * Binds a layout with a LinearLayout root, a title text view and a recycler container, and exposes
 * no variables. The constructor finds the title and the container by id into slots 1 and 2, clears
 * the root's binding tag and requests a rebind. executeBindings only resets the dirty flag, so the
 * bound views are never updated from data.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.ConnectAccountsBaseBinding;
import com.appsflyer.R;

public final class RecyclerViewBinding extends ConnectAccountsBaseBinding{

    public final static SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows
     * the flags to 0x1.
     */
    public long dirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.application.zomato.R.id.recyclerView, 2);
    }
    public RecyclerViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RecyclerViewBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        final  com.zomato.ui.atomiclib.utils.video.toro.widget.Container container = (com.zomato.ui.atomiclib.utils.video.toro.widget.Container) bindings[2];
        final  com.zomato.ui.atomiclib.atom.ZTextView title = (com.zomato.ui.atomiclib.atom.ZTextView) bindings[1];

        final  LinearLayout mboundView0 = (LinearLayout) bindings[0];
        // The root's tag served only to locate it during mapBindings, so it is cleared once
        // mapping is done.
        mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Consumes the pending flags without touching any view, which is all a rebind does
            // here.
            this.dirtyFlags = 0;
        }
    }
}
