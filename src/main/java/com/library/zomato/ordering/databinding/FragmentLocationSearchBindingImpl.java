/*
 * Resolves seven view slots for the location search layout, with no included layouts and no
 * observable fields. Binding work consists only of one dirty bit: it is set on construction, a
 * rebind is requested, and the first executeBindings clears it.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public class FragmentLocationSearchBindingImpl extends FragmentLocationSearchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and needs no id, while slots 1 to 6 are the views found by id. The search
     * bar id is read from a different R class than the other five.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header, 1);
        sViewsWithIds.put(R.id.separator, 2);
        sViewsWithIds.put(com.appsflyer.R.id.search_bar, 3);
        sViewsWithIds.put(R.id.multi_address_detected_tag, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.progress_view, 6);
    }

    public FragmentLocationSearchBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            // Bit 1 is the only flag this binding uses. Any non-zero value keeps
            // hasPendingBindings true until executeBindings resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    private FragmentLocationSearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // As an example, bindings[0], the root, becomes parentContainer, and bindings[3] becomes
        // searchBar.
        super(bindingComponent, view, 0, (View) bindings[1], (ZTextView) bindings[4], (ConstraintLayout) bindings[0], (FrameLayout) bindings[6], (RecyclerView) bindings[5], (VSearchBar) bindings[3], (NitroZSeparator) bindings[2]);
        this.mDirtyFlags = -1;
        this.parentContainer.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
