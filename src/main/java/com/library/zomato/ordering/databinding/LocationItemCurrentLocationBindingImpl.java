/*
 * Drives the current-location row from a CurrentLocationVM. setViewmodel observes the model in
 * slot 0 and sets bit 1. Model notifications set bit 1 for property 0 or bit 2 for property 352,
 * and invalidateAll sets bit 4. executeBindings turns those bits into a title, a subtitle taken
 * from the model's item, and a click handler enabled only when an item exists and is not loading.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemData;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationVM;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.PaymentsBindingAdapters;

public class LocationItemCurrentLocationBindingImpl extends LocationItemCurrentLocationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only location_icon is looked up by id, at slot 3; slots 1 and 2 are the two text views
        // the constructor later untags, and slot 0 is the root.
        sViewsWithIds.put(R.id.location_icon, 3);
    }

    public LocationItemCurrentLocationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((CurrentLocationVM) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CurrentLocationVM vm = this.mViewmodel;
        boolean clickable = false;
        // l is nonzero when any of the three bits is set; for example, the flags of 4 left by the
        // constructor give 4, so everything is bound once.
        long l = dirtyFlags & 7L;
        String text;
        String text2;
        View.OnClickListener onClickListener;
        if (l != 0) {
            // Mask 7 includes the property-352 bit, so a change to property 352 alone also
            // refreshes both texts.
            if ((dirtyFlags & 7L) != 0 && vm != null) {
                // Null when the model has no item, which leaves the subtitle empty.
                text = vm.item != null ? vm.item.getSubtitle() : null;
                CurrentLocationItemData item = vm.item;
                // A loading item selects detecting_location; a null item or one not loading
                // selects uikit_use_current_location, so a model without an item still shows the
                // use-current-location title.
                text2 = ResourceUtils.getString(item != null && item.getLoading() ? R.string.detecting_location
                        : R.string.uikit_use_current_location);
            } else {
                text = null;
                text2 = null;
            }
            // A null model leaves the listener null and clickable false, so the row neither
            // responds to taps nor keeps an old listener.
            if (vm != null) {
                onClickListener = vm.clickListener;
                CurrentLocationItemData item = vm.item;
                // The row can only be tapped while no location lookup is running
                if (item != null && !item.getLoading()) {
                    clickable = true;
                }
            } else {
                onClickListener = null;
            }
        } else {
            text = null;
            text2 = null;
            onClickListener = null;
        }
        // Texts are written on a view model change, a property-352 change or a full refresh,
        // matching the mask that computed them.
        if ((dirtyFlags & 7L) != 0) {
            // The title goes through PaymentsBindingAdapters.setText with a null third argument,
            // while the subtitle uses the library's plain TextView adapter.
            PaymentsBindingAdapters.setText(this.locationItem, text2, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationSubtitle, text);
        }
        if (l != 0) {
            // ViewBindingAdapter.setOnClick sets the listener and the clickable flag together, so
            // while an item is loading the listener stays attached but the row is not clickable.
            ViewBindingAdapter.setOnClick(this.mboundView0, onClickListener, clickable);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4, which alone passes mask 7, so every value is
            // rebound.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private LocationItemCurrentLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the icon, slot 1 the title and slot 2 the subtitle; the 1 reserves the
        // observed-field slot used by setViewmodel.
        super(bindingComponent, root, 1, (ZIconFontTextView) bindings[3], (ZTextView) bindings[1], (ZTextView) bindings[2]);
        // -1 marks everything dirty until invalidateAll at the end of this constructor narrows the
        // flags to 4.
        this.mDirtyFlags = -1L;
        // Tags are cleared once the views are mapped, and setRootTag then records this binding on
        // the root view.
        this.locationItem.setTag(null);
        this.locationSubtitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewmodel(CurrentLocationVM vm, int fieldId) {
        // Property 0 is a whole-model change and sets bit 1, property 352 sets bit 2, and any
        // other property returns false without scheduling a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 352) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 702 is accepted; any other id returns false.
        if (702 != variableId) {
            return false;
        }
        setViewmodel((CurrentLocationVM) value);
        return true;
    }

    @Override
    public void setViewmodel(CurrentLocationVM vm) {
        // Moves the slot-0 observer to the new model, so notifications from the old one stop
        // marking this binding dirty.
        updateRegistration(0, vm);
        this.mViewmodel = vm;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of this binding that variable 702 changed, then queues the rebind.
        notifyPropertyChanged(702);
        super.requestRebind();
    }
}
