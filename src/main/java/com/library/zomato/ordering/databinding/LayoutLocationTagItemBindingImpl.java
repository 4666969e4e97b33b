/*
 * Binds one address-tag toggle button to an AddressTagViewModel, driving the button's title,
 * selected text, click listener, selected state and gradient color. Three sources are observed,
 * each reached through the view model: the view model object in slot 2, and, through its
 * AddressTagWithSelection, the enabled LiveData in slot 0 and the selected-tag LiveData in slot 1.
 * Each source sets its own bit in mDirtyFlags (0x4, 0x1, 0x2), and 0x8 means a full refresh.
 * executeBindings snapshots and clears the flags, recomputes only the values whose masks match and
 * applies them to the button. The LiveData slots are re-registered inside executeBindings, so they
 * follow whatever objects the view model currently returns.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel;

public class LayoutLocationTagItemBindingImpl extends LayoutLocationTagItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; mapBindings only locates the tagged root.
        sViewsWithIds = null;
    }
    // holder for activated bindings
    private long mDirtyFlags = -1L;

    public LayoutLocationTagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the toggle button is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutLocationTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots: 0 for enabled, 1 for the selected tag, 2 for the view model.
        super(bindingComponent, root, 3
            , (com.zomato.android.zcommons.legacyViews.ZUKToggleButton) bindings[0]
            );
        this.toggleButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the masks 0xc, 0xd and 0xe, so a full refresh reruns every view
                // update.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (702 == variableId) {
            setViewmodel((AddressTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AddressTagViewModel Viewmodel) {
        // Slot 2 now watches this view model and drops any previous one; the two LiveData slots
        // move only on the next executeBindings.
        updateRegistration(2, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets one bit, 0x1, 0x2 or 0x4, and that bit selects which blocks of
        // executeBindings rerun.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelSelectedTag((androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag>) object, fieldId);
            case 2 :
                return onChangeViewmodel((com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelEnabled, int fieldId) {
        // In all three handlers only field id 0 counts; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSelectedTag(androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag> ViewmodelSelectedTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that a change during this pass schedules its
            // own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.zomato.ordering.order.address.v2.models.AddressTag viewmodelAddressTagWithSelectionSelectedAddressTagGetValue = null;
        java.lang.String viewmodelAddressTagWithSelectionAddressTagGetTitle = null;
        com.library.zomato.ordering.order.address.v2.models.AddressTag viewmodelAddressTagWithSelectionAddressTag1GetValue = null;
        int integerColorSushiRed500ToggleButtonAndroidColorSushiGrey400 = 0;
        java.lang.Boolean viewmodelAddressTagWithSelectionEnabledValue = null;
        boolean viewmodelAddressTagWithSelectionEnabledGetValue = false;
        com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel viewmodel = mViewmodel;
        boolean viewmodelAddressTagWithSelectionSelectedAddressTagGetValueInt0 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelAddressTagWithSelectionEnabled = null;
        com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection viewmodelAddressTagWithSelection1 = null;
        java.lang.String viewmodelAddressTagWithSelectionSelectedAddressTagGetValueTitle = null;
        androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag> viewmodelAddressTagWithSelectionSelectedAddressTag = null;
        com.zomato.android.zcommons.legacyViews.ZUKToggleButton.OnSelectedToggleButtonClickListener viewmodelAddressTagWithSelectionToggle = null;
        com.library.zomato.ordering.order.address.v2.models.AddressTag viewmodelAddressTagWithSelectionAddressTag = null;

        // Example: when only the enabled LiveData changes, the snapshot is 0x1; 0x1 & 0xc is 0,
        // 0x1 & 0xd is 1 and 0x1 & 0xe is 0, so only the gradient color is recomputed and applied.
        if ((dirtyFlags & 0xfL) != 0) {


            // Runs when the view model was replaced or on a full refresh; the click listener and
            // tag title are not observed, so they change only along with the view model.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.addressTagWithSelection
                        viewmodelAddressTagWithSelection1 = viewmodel.getAddressTagWithSelection();
                        // read viewmodel.toggleListener
                        viewmodelAddressTagWithSelectionToggle = viewmodel.getToggleListener();
                    }


                    if (viewmodelAddressTagWithSelection1 != null) {
                        // read viewmodel.addressTagWithSelection.addressTag
                        viewmodelAddressTagWithSelectionAddressTag = viewmodelAddressTagWithSelection1.getAddressTag();
                    }


                    if (viewmodelAddressTagWithSelectionAddressTag != null) {
                        // read viewmodel.addressTagWithSelection.addressTag.getTitle()
                        viewmodelAddressTagWithSelectionAddressTagGetTitle = viewmodelAddressTagWithSelectionAddressTag.getTitle();
                    }
                    // Both text variables end up holding the same safeString result, one for the
                    // normal text and one for the selected text; with no view model this step is
                    // skipped and both stay null.
                    if (viewmodel != null) {
                        // read com.zomato.commons.helpers.ListUtils2.safeString(viewmodel.addressTagWithSelection.addressTag.getTitle())
                        viewmodelAddressTagWithSelectionSelectedAddressTagGetValueTitle = com.zomato.commons.helpers.ListUtils2.safeString(viewmodelAddressTagWithSelectionAddressTagGetTitle);
                        viewmodelAddressTagWithSelectionAddressTagGetTitle = com.zomato.commons.helpers.ListUtils2.safeString(viewmodelAddressTagWithSelectionAddressTagGetTitle);
                    }
            }
            // Runs for bits 0x1, 0x4 or 0x8; the AddressTagWithSelection is read again because
            // this block can run without the one above.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.addressTagWithSelection
                            viewmodelAddressTagWithSelection1 = viewmodel.getAddressTagWithSelection();
                        }


                        if (viewmodelAddressTagWithSelection1 != null) {
                            // read viewmodel.addressTagWithSelection.enabled
                            viewmodelAddressTagWithSelectionEnabled = viewmodelAddressTagWithSelection1.getEnabled();
                        }
                        // Points slot 0 at the current enabled LiveData, or clears the slot when
                        // there is none.
                        updateLiveDataRegistration(0, viewmodelAddressTagWithSelectionEnabled);


                        // A missing LiveData or an unset value leaves the Boolean null, and
                        // safeUnbox turns that into false, so the button gets sushi_grey_400; only
                        // a true value gives sushi_red_500.
                        if (viewmodelAddressTagWithSelectionEnabled != null) {
                            // read viewmodel.addressTagWithSelection.enabled.getValue()
                            viewmodelAddressTagWithSelectionEnabledValue = viewmodelAddressTagWithSelectionEnabled.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewmodel.addressTagWithSelection.enabled.getValue())
                        viewmodelAddressTagWithSelectionEnabledGetValue = safeUnbox(viewmodelAddressTagWithSelectionEnabledValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewmodelAddressTagWithSelectionEnabledGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewmodel.addressTagWithSelection.enabled.getValue()) ? @color/sushi_red_500 : @color/sushi_grey_400
                    integerColorSushiRed500ToggleButtonAndroidColorSushiGrey400 = viewmodelAddressTagWithSelectionEnabledGetValue ? getColorFromResource(toggleButton, R.color.sushi_red_500) : getColorFromResource(toggleButton, R.color.sushi_grey_400);
            }
            // Runs for bits 0x2, 0x4 or 0x8 and rebuilds the selected state from the item's own
            // tag and the shared selected tag.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.addressTagWithSelection
                        viewmodelAddressTagWithSelection1 = viewmodel.getAddressTagWithSelection();
                    }


                    if (viewmodelAddressTagWithSelection1 != null) {
                        // read viewmodel.addressTagWithSelection.addressTag
                        viewmodelAddressTagWithSelectionAddressTag1GetValue = viewmodelAddressTagWithSelection1.getAddressTag();
                        // read viewmodel.addressTagWithSelection.selectedAddressTag
                        viewmodelAddressTagWithSelectionSelectedAddressTag = viewmodelAddressTagWithSelection1.getSelectedAddressTag();
                    }
                    // Points slot 1 at the current selected-tag LiveData, so a new selection sets
                    // bit 0x2.
                    updateLiveDataRegistration(1, viewmodelAddressTagWithSelectionSelectedAddressTag);


                    // The comparison below is by reference: the item counts as selected only when
                    // the LiveData holds the very same AddressTag instance as this item's tag, not
                    // an equal copy. When neither value can be read, both are null and the result
                    // is true.
                    if (viewmodelAddressTagWithSelectionSelectedAddressTag != null) {
                        // read viewmodel.addressTagWithSelection.selectedAddressTag.getValue()
                        viewmodelAddressTagWithSelectionSelectedAddressTagGetValue = viewmodelAddressTagWithSelectionSelectedAddressTag.getValue();
                    }


                    // read viewmodel.addressTagWithSelection.selectedAddressTag.getValue()  ==  viewmodel.addressTagWithSelection.addressTag
                    viewmodelAddressTagWithSelectionSelectedAddressTagGetValueInt0 = (viewmodelAddressTagWithSelectionSelectedAddressTagGetValue  ==  viewmodelAddressTagWithSelectionAddressTag1GetValue);
            }
        }
        // The views are updated in a fixed order: selected state, then listener and texts, then
        // color; each block runs only when its own mask matches the snapshot.
        if ((dirtyFlags & 0xeL) != 0) {

            this.toggleButton.setSelectedState(viewmodelAddressTagWithSelectionSelectedAddressTagGetValueInt0);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.toggleButton.setToggleButtonClickListener(viewmodelAddressTagWithSelectionToggle);
            this.toggleButton.setText(viewmodelAddressTagWithSelectionAddressTagGetTitle);
            this.toggleButton.setSelectedText(viewmodelAddressTagWithSelectionSelectedAddressTagGetValueTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.toggleButton.setGradientColor(integerColorSushiRed500ToggleButtonAndroidColorSushiGrey400);
        }
    }
}
