/*
 * Binds a CurrentLocationItemViewModel to the single ZActionView mapped from the layout. The
 * setter and observed field changes OR bits into dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, then sets the click listener when a bit in 0x13 is set and the
 * title text when a bit in 0x15 is set.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationItemData2;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationItemViewModel;

/**
 * Binds a CurrentLocationItemViewModel to one ZActionView, setting its title text and click listener.
 */
public final class ItemCurrentLocationBinding extends ActionViewBinding {

    /**
     * The constructor's invalidateAll replaces this initial all-ones value with 0x10.
     */
    public long dirtyFlags = -1L;

    public ItemCurrentLocationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot, index 0 is the only mapped view and must be a ZActionView, or the cast
        // throws ClassCastException.
        super(bindingComponent, root, (ZActionView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit, included in both 0x13 and 0x15.
            dirtyFlags = 0x10L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 129 is the only variable id accepted; any other id returns false.
        if (129 == variableId) {
            setLocationViewModel((CurrentLocationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLocationViewModel(CurrentLocationItemViewModel locationViewModel) {
        updateRegistration(0, locationViewModel);
        this.locationViewModel = locationViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocationViewModel((CurrentLocationItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field 352 sets 0x2, which only the listener mask 0x13 contains. Fields 655 and 129 both set
     * 0x4, which only the title mask 0x15 contains.
     */
    private boolean onChangeLocationViewModel(CurrentLocationItemViewModel locationViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 352) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 655) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets changes that arrive mid-bind set new bits for the next
            // pass.
            this.dirtyFlags = 0;
        }
        CurrentLocationItemViewModel locationViewModel = this.locationViewModel;
        String locationViewModelItemDataTitle = null;
        View.OnClickListener locationViewModelOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // A null model gives a null listener, which removes any earlier one from the view.
            locationViewModelOnClickListener = (dirtyFlags & 0x13L) != 0 && locationViewModel != null ? locationViewModel.clickListener : null;
            long titleColorFlags = 0x19L & dirtyFlags;
            int titleColorState = titleColorFlags < 0L ? -1 : titleColorFlags == 0L ? 0 : 1;
            if ((dirtyFlags & 0x15L) != 0 && locationViewModel != null) {
                CurrentLocationItemData2 locationViewModelItemData = locationViewModel.item;
                // A model without an item gives empty title text, and a null model leaves the
                // title null. Example: a field 655 change sets 0x4, and 0x4 & 0x15 is nonzero, so
                // the title is rewritten; 0x4 & 0x13 is 0, so the listener is kept.
                locationViewModelItemDataTitle = locationViewModelItemData != null ? locationViewModelItemData.text : "";
            }
        } else {
            locationViewModelItemDataTitle = null;
        }

        if ((dirtyFlags & 0x13L) != 0) {
            this.actionView.setOnClickListener(locationViewModelOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.actionView.setTitleText(locationViewModelItemDataTitle);
        }
    }
}
