/*
 * Shows a subzone label in a single ZTag from a SubzoneViewModel. setVariable with id 129 stores
 * and observes the model, and changes reported for it set dirty bits. executeBindings computes the
 * label text and sets it whenever any bit is pending.
 */
package com.application.zomato.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.user.profile.viewModel.SubzoneViewModel;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.zdatakit.userModals.ExpertSubzone;

public final class ProfileSubzoneTagBinding extends EditorialHeaderBaseBinding {
    @NonNull
    public final ZTag mboundView0;
    /**
     * Bit 1 means the model was set or all its fields changed, 2 is field 625, and 4 is
     * invalidateAll; executeBindings tests them together with mask 7.
     */
    public long mDirtyFlags;
    @Nullable
    public SubzoneViewModel initModel;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 129 is accepted; any other id returns false.
        if (129 != variableId) {
            return false;
        }
        SubzoneViewModel subzoneViewModel = (SubzoneViewModel) variable;
        // Local id 0 ties the model's property changes to onFieldChange.
        updateRegistration(0, subzoneViewModel);
        this.initModel = subzoneViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
        return true;
    }

    public ProfileSubzoneTagBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // One slot is mapped, and slot 0 is the root ZTag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ProfileSubzoneTagBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        // This all-bits value is replaced by 4 in invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ZTag) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeInitModel((SubzoneViewModel) object, fieldId);
    }

    private boolean onChangeInitModel(SubzoneViewModel subzoneViewModel, int fieldId) {
        // Field id 0 sets bit 1; field 625 sets bit 2; any other field returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 625) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a change flagged during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubzoneViewModel subzoneViewModel = this.initModel;
        String subzoneName = null;
        // Mask 7 covers all three bits. If getSubzone returns null or a subzone with no name, the
        // text falls back to getAltText.
        if ((dirtyFlags & 7) != 0 && subzoneViewModel != null) {
            ExpertSubzone expertSubzone = subzoneViewModel.getSubzone();
            if (expertSubzone != null) {
                subzoneName = expertSubzone.getSubzoneName();
            }
            // Use the model's own name when the subzone gives none
            if (subzoneName == null) {
                subzoneName = subzoneViewModel.getAltText();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // With no model, subzoneName stays null and the tag receives null text.
            TextViewBindingAdapter.setText(this.mboundView0, subzoneName);
        }
    }
}
