/*
 * Creates the binding for pinned_horizontal_rv by locating its views by resource id and passing
 * them to the base class fields. A static table maps five ids to slots 1 to 5 of the bindings
 * array, and slot 0 is the tagged root container. Dirty flags are kept under the instance lock:
 * invalidateAll sets 2, a model field change with id 0 ORs in 1, and executeBindings clears them.
 * executeBindings writes nothing to any view, and setViewmodel only stores the reference, without
 * registering it or requesting a rebind.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedInnerLocationItemView;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.PinnedLocationItemVM;

public class PinnedHorizontalRvBindingImpl extends PinnedHorizontalRvBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot table, filled in the static block and read by mapBindings to place each
     * view in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    public PinnedHorizontalRvBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root container plus the five ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PinnedHorizontalRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: pinBottomLeft comes from slot 3 because pin_bottom_left was put at 3 in the
        // static block. The local field count of 1 reserves one observed field.
        super(bindingComponent, root, 1, (Guideline) bindings[4], (PinnedInnerLocationItemView) bindings[3], (PinnedInnerLocationItemView) bindings[5], (ConstraintLayout) bindings[0], (PinnedInnerLocationItemView) bindings[1], (PinnedInnerLocationItemView) bindings[2]);
        this.mDirtyFlags = -1;
        // Only the container carries a binding tag to clear. The other views were found by
        // resource id.
        this.pinContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each slot number must be unique and below the count of 6 passed to mapBindings.
        sparseIntArray.put(R.id.pin_top_left, 1);
        sViewsWithIds.put(R.id.pin_top_right, 2);
        sViewsWithIds.put(R.id.pin_bottom_left, 3);
        sViewsWithIds.put(R.id.pin_bottom_guideline, 4);
        sViewsWithIds.put(R.id.pin_bottom_right, 5);
    }

    /**
     * Only field id 0 counts as a change. It sets bit 1 and returns true; other ids return false.
     */
    private boolean onChangeViewmodel(PinnedLocationItemVM pinnedLocationItemVM, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No view depends on the model, so a pass only clears the pending bits under the lock.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 replaces any pending bits and marks the whole binding for a rebind.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewmodel((PinnedLocationItemVM) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 702 is the only id accepted. Any other id returns false so that the caller can try
        // another binding.
        if (702 != variableId) {
            return false;
        }
        setViewmodel((PinnedLocationItemVM) variable);
        return true;
    }

    @Override // com.library.zomato.ordering.databinding.PinnedHorizontalRvBinding
    public void setViewmodel(PinnedLocationItemVM viewmodel) {
        // Only the field is updated. There is no updateRegistration, no notifyPropertyChanged and
        // no rebind request here.
        this.mViewmodel = viewmodel;
    }
}
