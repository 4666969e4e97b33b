/*
 * Binds one predicted-location row, where a PredictedLocationItemVM supplies a title, a subtitle
 * and a click listener to a single ZListItem. Setting the model, or a change in one of its
 * observed properties, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes a snapshot of those bits, clears them and updates only the row parts whose mask matches.
 * Bit 1 stands for the whole model, bits 2, 4 and 8 stand for the click listener, subtitle and
 * title, and bit 32 stands for a full refresh from invalidateAll.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.activities.searchplace.recyclerview.PredictedLocationItem;
import com.application.zomato.activities.searchplace.recyclerview.PredictedLocationItemVM;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public final class ItemPredictedLocationBinding extends PredictedLocationItemBinding {
    /**
     * Pending-change bitmask, read and cleared under the instance lock so that a change arriving
     * during executeBindings is kept for the next pass.
     */
    public long mDirtyFlags;
    @NonNull
    public final ZListItem mboundView0;

    public ItemPredictedLocationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one bindings slot is mapped: index 0 is the root ZListItem, and no id lookup table
        // is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemPredictedLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ZListItem) bindings[0];
        // Clears the binding marker that mapBindings used to find the view; setRootTag then ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(PredictedLocationItemVM viewModel) {
        // Slot 0 observes the model, so its later property changes arrive through onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every mask that executeBindings checks, so a new model refreshes the
            // title, subtitle and click listener together.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PredictedLocationItemVM viewModel = this.viewModel;
        String viewModelLocationGetLocationDisplayTitle = null;
        View.OnClickListener viewModelClickListener = null;
        String viewModelLocationGetLocationDisplaySubtitle;
        // 63 covers bits 1 to 32. For example, a change to property 141 sets only bit 4, so only
        // the subtitle is recomputed and applied, while the title and click listener keep their
        // last values.
        if ((63 & dirtyFlags) != 0) {
            if ((dirtyFlags & 37) != 0 && viewModel != null) {
                PredictedLocationItem viewModelLocation = viewModel.location;
                // A null location gives an empty subtitle, while a null model leaves it null.
                viewModelLocationGetLocationDisplaySubtitle = viewModelLocation != null ? viewModelLocation.location.getDisplaySubtitle() : "";
            } else {
                viewModelLocationGetLocationDisplaySubtitle = null;
            }
            // Masks 35, 37 and 41 each combine the model bit 1 and the refresh bit 32 with the bit
            // of one property: 2, 4 or 8.
            viewModelClickListener = (dirtyFlags & 35) != 0 && viewModel != null ? viewModel.clickListener : null;
            if ((dirtyFlags & 41) != 0 && viewModel != null) {
                PredictedLocationItem viewModelLocation2 = viewModel.location;
                viewModelLocationGetLocationDisplayTitle = viewModelLocation2 != null ? viewModelLocation2.location.getDisplayTitle() : "";
            }
        } else {
            viewModelLocationGetLocationDisplayTitle = null;
            viewModelLocationGetLocationDisplaySubtitle = null;
        }
        if ((dirtyFlags & 35) != 0) {
            this.mboundView0.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 37) != 0) {
            ZListItem listItem = this.mboundView0;
            // ZListItem keeps its text in itemData, and refreshBindings is called after each
            // setter so the row redraws from the updated data.
            listItem.itemData.setDescriptionText(viewModelLocationGetLocationDisplaySubtitle);
            listItem.refreshBindings();
        }
        if ((dirtyFlags & 41) != 0) {
            ZListItem listItem = this.mboundView0;
            listItem.itemData.setTitleText(viewModelLocationGetLocationDisplayTitle);
            listItem.refreshBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is part of every mask in executeBindings, so the next pass rewrites all three row
            // parts.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 129 is accepted; any other id returns false.
        if (129 != variableId) {
            variableSet = false;
        } else {
            setViewModel((PredictedLocationItemVM) variable);
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PredictedLocationItemVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(PredictedLocationItemVM viewModel, int fieldId) {
        // Property id 0 marks the whole model as changed, and 129 sets bits 4 and 8 (12), which
        // refreshes both title and subtitle. Any id not listed returns false without scheduling a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                this.mDirtyFlags |= 12;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 655) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }
}
