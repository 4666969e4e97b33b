/*
 * Binds a two-line row: a root LinearLayout holds two included text-item bindings, and each is fed
 * by a child view model taken from the outer DualTextRvVM. Observable changes arrive through
 * onFieldChange, which ORs bits into dirtyFlags. executeBindings later takes a snapshot of those
 * bits, clears them and updates only the parts they cover. Three listener slots are used: 0 for
 * the second child view model, 1 for the first and 2 for the outer view model. Each rebind ends by
 * running the child bindings, so both rows update in the same pass.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM;
import com.zomato.ui.android.recyclerViews.universalRV.models.IDualTextRvData;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DualTextRvVM;

public final class DualTextBindingImpl extends DualTextRvBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public final NitroTextViewRvWrapperBinding firstTextItem;
    @NonNull
    public final LinearLayout rootLayout;
    public final NitroTextViewRvWrapperBinding secondTextItem;
    /**
     * Bit 1 marks the second item, 2 the first item, 4 the whole view model, 8 the background and
     * 16 a full invalidation. The starting -1 sets every bit until the constructor's invalidateAll
     * narrows it to 16.
     */
    public long dirtyFlags = -1;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // The root at index 0 includes two copies of the text-item layout, which mapBindings
        // places at indices 1 and 2 of its result.
        includedLayouts.setIncludes(0, new String[]{"item_nitrotextview", "item_nitrotextview"}, new int[]{1, 2}, new int[]{R.layout.item_nitrotextview, R.layout.item_nitrotextview});
    }

    public DualTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        this.dirtyFlags = -1;
        // Three bound views are expected, matching sIncludes: the root LinearLayout at 0 and the
        // two included bindings at 1 and 2.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, null);
        NitroTextViewRvWrapperBinding firstBinding = (NitroTextViewRvWrapperBinding) mapBindings[1];
        this.firstTextItem = firstBinding;
        setContainedBinding(firstBinding);
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        NitroTextViewRvWrapperBinding secondBinding = (NitroTextViewRvWrapperBinding) mapBindings[2];
        this.secondTextItem = secondBinding;
        setContainedBinding(secondBinding);
        setRootTag(view);
        // Resets dirtyFlags to 16 and requests the first rebind, so every part is bound once a
        // view model is present.
        invalidateAll();
    }

    /**
     * Listener slot 0: a change to field 0 on the second child view model marks bit 1, which
     * reruns only the second-item branch of executeBindings.
     */
    private boolean onChangeSecondTextItem(NitroTextViewRvWrapperVM nitroTextViewRvWrapperVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps properties of the outer view model to bits. Field 0 marks bit 4 (both items and the
     * background), 25 marks bit 8 (background only), 130 marks bit 2 (first item) and 131 marks
     * bit 1 (second item). Any other field is ignored and returns false.
     */
    private boolean onChangeViewModel(DualTextRvVM dualTextRVVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 131) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        int backgroundColor;
        NitroTextViewRvWrapperVM nitroTextViewRvWrapperVM;
        NitroTextViewRvWrapperVM nitroTextViewRvWrapperVM2;
        long flags;
        synchronized (this) {
            // The flags are read and cleared under the same lock that the change handlers use, so
            // a change that arrives during the rebind sets fresh bits for the next pass instead of
            // being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DualTextRvVM dualTextRvVM = this.viewModel;
        if ((31 & flags) != 0) {
            // 21 is bits 16, 4 and 1: a full invalidation, a new view model or a second-item
            // change each refresh the second row from getData2.
            if ((flags & 21) != 0) {
                if (dualTextRvVM != null) {
                    NitroTextViewRvWrapperVM nitroTextViewRvWrapperVM3 = dualTextRvVM.secondTextVM;
                    IDualTextRvData iDualTextRvData = dualTextRvVM.dualTextData;
                    // Slot 0 is dropped before notifyChange, so a notification that reaches this
                    // binding's own listener does not set bit 1 and schedule another rebind.
                    // updateRegistration then re-attaches the same child view model.
                    unregisterFrom(0);
                    nitroTextViewRvWrapperVM3.setItem(iDualTextRvData != null ? iDualTextRvData.getData2() : null);
                    nitroTextViewRvWrapperVM3.notifyChange();
                    nitroTextViewRvWrapperVM2 = dualTextRvVM.secondTextVM;
                } else {
                    nitroTextViewRvWrapperVM2 = null;
                }
                // With a null outer view model this registers null, which leaves slot 0
                // unobserved.
                updateRegistration(0, nitroTextViewRvWrapperVM2);
            } else {
                nitroTextViewRvWrapperVM2 = null;
            }
            // 22 is bits 16, 4 and 2; the first row takes getData1 through slot 1 in the same way.
            if ((flags & 22) != 0) {
                if (dualTextRvVM != null) {
                    NitroTextViewRvWrapperVM nitroTextViewRvWrapperVM4 = dualTextRvVM.firstTextVM;
                    IDualTextRvData iDualTextRvData2 = dualTextRvVM.dualTextData;
                    unregisterFrom(1);
                    nitroTextViewRvWrapperVM4.setItem(iDualTextRvData2 != null ? iDualTextRvData2.getData1() : null);
                    nitroTextViewRvWrapperVM4.notifyChange();
                    nitroTextViewRvWrapperVM = dualTextRvVM.firstTextVM;
                } else {
                    nitroTextViewRvWrapperVM = null;
                }
                updateRegistration(1, nitroTextViewRvWrapperVM);
            } else {
                nitroTextViewRvWrapperVM = null;
            }
            // 28 is bits 16, 8 and 4. Without a view model the colour stays 0, so the background
            // becomes a fully transparent ColorDrawable. Without row data, the transparent colour
            // resource is used instead.
            if ((flags & 28) == 0 || dualTextRvVM == null) {
                backgroundColor = 0;
            } else {
                IDualTextRvData iDualTextRvData3 = dualTextRvVM.dualTextData;
                backgroundColor = ResourceUtils.getColor(iDualTextRvData3 != null ? iDualTextRvData3.getItemBackgroundColor() : R.color.color_transparent);
            }
        } else {
            nitroTextViewRvWrapperVM = null;
            nitroTextViewRvWrapperVM2 = null;
            backgroundColor = 0;
        }
        // Child view models and the background go to the views under the same masks that were used
        // to compute them.
        if ((flags & 22) != 0) {
            this.firstTextItem.setViewModel(nitroTextViewRvWrapperVM);
        }
        if ((28 & flags) != 0) {
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((21 & flags) != 0) {
            this.secondTextItem.setViewModel(nitroTextViewRvWrapperVM2);
        }
        // After the new child view models are set, any pending child bindings run now rather than
        // in a later frame.
        ViewDataBinding.executeBindingsOn(this.firstTextItem);
        ViewDataBinding.executeBindingsOn(this.secondTextItem);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Pending work counts when either this binding or one of the two child bindings still has
        // something to bind.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstTextItem.hasPendingBindings() || this.secondTextItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is included in every mask of executeBindings, so one full pass rebinds both
            // rows and the background. The children are invalidated as well.
            this.dirtyFlags = 16;
        }
        this.firstTextItem.invalidateAll();
        this.secondTextItem.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the second child, slot 1 the first child and slot 2 the outer view model, as
        // registered in executeBindings and setViewModel.
        if (localFieldId == 0) {
            return onChangeSecondTextItem((NitroTextViewRvWrapperVM) object, fieldId);
        }
        if (localFieldId != 1) {
            if (localFieldId != 2) {
                return false;
            }
            return onChangeViewModel((DualTextRvVM) object, fieldId);
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down so that both included bindings share it.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstTextItem.setLifecycleOwner(lifecycleOwner);
        this.secondTextItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.zomato.ui.android.databinding.DualTextBinding
    public final void setViewModel(DualTextRvVM dualTextRvVM) {
        // Observes the new view model in slot 2 and marks bit 4, which covers both rows and the
        // background, before asking for a rebind.
        updateRegistration(2, dualTextRvVM);
        this.viewModel = dualTextRvVM;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 702 is handled; for any other id the method returns false, so the
        // caller knows nothing was set.
        if (702 != variableId) {
            return false;
        }
        setViewModel((DualTextRvVM) variable);
        return true;
    }
}
