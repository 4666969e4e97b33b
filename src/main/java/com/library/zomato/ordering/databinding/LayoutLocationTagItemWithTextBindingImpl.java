/*
 * Concrete binding that maps the layout's views, observes the viewmodel chain and pushes values
 * into the included tag binding and the text field. Each observable source gets a local id: 0 is
 * the selected-tag LiveData, 1 the tag layout, 2 the tag viewmodel, 3 the item viewmodel and 4 the
 * text viewmodel. onFieldChange routes a change to a handler that ORs a bit into mDirtyFlags.
 * setViewmodel and invalidateAll also set bits and request a rebind. executeBindings then
 * snapshots and clears the flags under the lock and refreshes only the views whose bits are set.
 */
package com.library.zomato.ordering.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.models.AddressTag;
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagItemViewModel;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel;
import com.library.zomato.ordering.order.address.v2.viewmodels.FocusChangeListener;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public class LayoutLocationTagItemWithTextBindingImpl extends LayoutLocationTagItemWithTextBinding {

    /**
     * Declares that the root at slot 0 contains the tag layout, whose binding lands in slot 2 of
     * the 3-slot mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1 selected tag, 2 tag layout, 4 tag model, 8 item viewmodel, 16 text model, 32 full
     * invalidation.
     */
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_location_tag_item"}, new int[]{2}, new int[]{R.layout.layout_location_tag_item});
        // No views are mapped by id; slots 1 and 2 are filled from the layout's tagged views and
        // the include.
        sViewsWithIds = null;
    }

    public LayoutLocationTagItemWithTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Maps the view tree into 3 slots (root, text field, included tag binding) and hands the
        // array to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTagLayout(LayoutLocationTagItemBinding layoutLocationTagItemBinding, int i) {
        // Only property id 0, a change to the whole observable, marks the binding dirty; a change
        // to one named property returns false and causes no rebind. The other handlers below
        // follow the same rule with their own bit.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewmodel(AddressTagItemViewModel addressTagItemViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewmodelTagModel(AddressTagViewModel addressTagViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewmodelTagModelSelectedTag(LiveData<AddressTag> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewmodelTextModel(AddressTextFieldViewModel addressTextFieldViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Take and clear the flags under the lock so changes arriving during this pass set
            // fresh bits and schedule another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AddressTagItemViewModel addressTagItemViewModel = this.mViewmodel;
        int i2 = 0;
        AddressTagViewModel addressTagViewModel = null;
        String str = null;
        TextWatcher textWatcher = null;
        boolean z2 = false;
        FocusChangeListener focusChangeListener = null;
        String hint = null;
        // 61 is 1+4+8+16+32, so this block runs for any viewmodel-derived input or a full
        // invalidation; a change of the tag layout alone (bit 2) skips it.
        if ((61 & j) != 0) {
            // 45 is 1+4+8+32: recompute visibility when the selection, the tag model, the item
            // viewmodel or everything changed. For example, a new selection sets only bit 1, so j
            // & 45 is nonzero while j & 56 is zero, and the text field's hint and text are left
            // alone.
            if ((j & 45) != 0) {
                addressTagViewModel = addressTagItemViewModel != null ? addressTagItemViewModel.getTagViewModel() : null;
                // Registers slot 2 on the current tag model so that a change to it reports through
                // onChangeViewmodelTagModel; passing null drops the old listener.
                updateRegistration(2, addressTagViewModel);
                LiveData<AddressTag> selectedAddressTag;
                AddressTag addressTag;
                if (addressTagViewModel != null) {
                    AddressTagWithSelection addressTagWithSelection = addressTagViewModel.getAddressTagWithSelection();
                    selectedAddressTag = addressTagWithSelection != null ? addressTagWithSelection.getSelectedAddressTag() : null;
                    AddressTagWithSelection addressTagWithSelection2 = addressTagViewModel.getAddressTagWithSelection();
                    addressTag = addressTagWithSelection2 != null ? addressTagWithSelection2.getAddressTag() : null;
                } else {
                    selectedAddressTag = null;
                    addressTag = null;
                }
                // Observes the selected-tag LiveData as slot 0, so a new selection sets bit 1 and
                // reruns this block; LiveData is only observed once a lifecycle owner is set.
                updateLiveDataRegistration(0, selectedAddressTag);
                AddressTag value = selectedAddressTag != null ? selectedAddressTag.getValue() : null;
                boolean z = false;
                // A null tag leaves z false, so the field is hidden; a null selected value with a
                // non-null tag also gives false.
                if (addressTag != null) {
                    z = addressTag.equals(value);
                }
                if ((j & 45) != 0) {
                    j |= z ? 128L : 64L;
                }
                // the text field is shown only while this tag is the selected one
                if (!z) {
                    // 8 is View.GONE, so the hidden field also takes no layout space.
                    i2 = 8;
                }
            }
            // 56 is 8+16+32: refresh the text field only when the item viewmodel, its text model
            // or everything changed.
            if ((j & 56) != 0) {
                AddressTextFieldViewModel addressTextFieldViewModel = addressTagItemViewModel != null ? addressTagItemViewModel.getTextViewModel() : null;
                // Slot 4 observation lets a change to the text model set bit 16.
                updateRegistration(4, addressTextFieldViewModel);
                if (addressTextFieldViewModel != null) {
                    hint = addressTextFieldViewModel.getHint();
                    str = addressTextFieldViewModel.getText();
                    focusChangeListener = addressTextFieldViewModel.getFocusListener();
                    textWatcher = addressTextFieldViewModel.getTextWatcher();
                    z2 = addressTextFieldViewModel.isHintEnabled();
                }
            }
        }
        // 44 is 4+8+32: a new tag model reaches the included binding, while a selection change
        // alone (bit 1) does not re-set it.
        if ((j & 44) != 0) {
            this.tagLayout.setViewmodel(addressTagViewModel);
        }
        if ((j & 56) != 0) {
            ZTextInputField zTextInputField = this.textLayout;
            // All five properties are pushed together whenever this block runs; with a null text
            // model they are pushed as null and false.
            zTextInputField.setHint(hint);
            zTextInputField.setHintEnabled(z2);
            zTextInputField.setEditTextFocusListener(focusChangeListener);
            zTextInputField.setTextWatcher(textWatcher);
            zTextInputField.setTextWithSelection(str);
        }
        if ((j & 45) != 0) {
            // Uses the same mask that computed i2, so visibility is only applied when freshly
            // derived rather than from its default 0 (visible).
            this.textLayout.setVisibility(i2);
        }
        // Flushes the included binding on every pass, even when no bit was set here, so its own
        // pending changes are drawn in the same pass.
        ViewDataBinding.executeBindingsOn(this.tagLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any bit set or the included binding still has work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.tagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask executeBindings tests, so replacing the flags rather than
            // ORing them still reruns every block.
            this.mDirtyFlags = 32L;
        }
        // The included binding is invalidated too, so it redraws fully on the next pass.
        this.tagLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Routes by local id to the handler that sets that source's bit; unknown ids return false.
        if (i == 0) {
            return onChangeViewmodelTagModelSelectedTag((LiveData) obj, i2);
        }
        if (i == 1) {
            return onChangeTagLayout((LayoutLocationTagItemBinding) obj, i2);
        }
        if (i == 2) {
            return onChangeViewmodelTagModel((AddressTagViewModel) obj, i2);
        }
        if (i == 3) {
            return onChangeViewmodel((AddressTagItemViewModel) obj, i2);
        }
        if (i != 4) {
            return false;
        }
        return onChangeViewmodelTextModel((AddressTextFieldViewModel) obj, i2);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner so the included binding can observe its LiveData as well.
        this.tagLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 702 is the id of the viewmodel variable, the same one notified in setViewmodel; other
        // ids are rejected.
        if (702 != i) {
            return false;
        }
        setViewmodel((AddressTagItemViewModel) obj);
        return true;
    }

    @Override
    public void setViewmodel(AddressTagItemViewModel addressTagItemViewModel) {
        // Registers slot 3 before storing the value, so notifications from the old viewmodel stop
        // and those from the new one set bit 8.
        updateRegistration(3, addressTagItemViewModel);
        this.mViewmodel = addressTagItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Notifies observers of this binding's own viewmodel property, then schedules
        // executeBindings.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    private LayoutLocationTagItemWithTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 5 observable slots (ids 0 to 4); objArr[2] is the include and objArr[1] the text field.
        super(bindingComponent, view, 5, (LayoutLocationTagItemBinding) objArr[2], (ZTextInputField) objArr[1]);
        // All bits are set at first; invalidateAll below replaces them with bit 32.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // Clears the binding tags left on the views after mapping.
        constraintLayout.setTag(null);
        // Makes this the containing binding, so a rebind requested by the included binding is
        // scheduled through this one.
        setContainedBinding(this.tagLayout);
        this.textLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
