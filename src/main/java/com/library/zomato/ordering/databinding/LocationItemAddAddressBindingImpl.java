/*
 * Connects an AddAddressVM to the add-address row. setViewmodel registers the model as observed
 * slot 0, stores it, sets dirty bit 1 and requests a rebind. executeBindings later reads the
 * model's clickListener and installs it on the root LinearLayout. A property-0 notification from
 * the model sets the same bit, so the listener is reread, and invalidateAll uses bit 2 to force a
 * full refresh.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressVM;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class LocationItemAddAddressBindingImpl extends LocationItemAddAddressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, so these three ids fill slots 1 to 3, and mapBindings is given a
        // count of 4.
        sViewsWithIds.put(R.id.icon_plus, 1);
        sViewsWithIds.put(R.id.location_item, 2);
        sViewsWithIds.put(R.id.icon_chev, 3);
    }

    public LocationItemAddAddressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((AddAddressVM) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        View.OnClickListener onClickListener = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under the lock, so any change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        AddAddressVM vm = this.mViewmodel;
        // Mask 3 covers the model bit (1) and the refresh bit (2); for example, flags of 2 after
        // invalidateAll give 2, so the listener is applied.
        long dirtyFlagsOrZero = dirtyFlags & 3L;
        // With a null model the listener stays null, and setting it clears whatever listener the
        // root held.
        if (dirtyFlagsOrZero != 0 && vm != null) {
            onClickListener = vm.clickListener;
        }
        if (dirtyFlagsOrZero != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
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
            // Assigns instead of OR-ing, which drops bit 1, but bit 2 alone still passes mask 3 in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private LocationItemAddAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the one observed-field slot that updateRegistration(0, ...) uses. Slot 3
        // is the chevron icon, slot 1 the plus icon and slot 2 the label.
        super(bindingComponent, root, 1, (ZIconFontTextView) bindings[3], (ZIconFontTextView) bindings[1], (ZTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewmodel(AddAddressVM vm, int fieldId) {
        // Only a whole-object change (property 0) matters; any other property returns false and
        // schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (702 != variableId) {
            return false;
        }
        setViewmodel((AddAddressVM) value);
        return true;
    }

    @Override
    public void setViewmodel(AddAddressVM vm) {
        // Moves the observer from the previous model to the new one in slot 0, so the old model no
        // longer triggers rebinds.
        updateRegistration(0, vm);
        this.mViewmodel = vm;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells this binding's own observers that variable 702 changed before the rebind is
        // queued.
        notifyPropertyChanged(702);
        super.requestRebind();
    }
}
