/*
 * Binds a ZListItemViewModel to a single ZActionView, setting its list item data, click listener
 * and feedback flag. Two objects are observed: the view model in slot 1, set through setVariable,
 * and its nested item in slot 0, which executeBindings re-registers whenever the item is re-read.
 * Property changes from either object set separate dirty bits, so each pass re-applies only the
 * view setters whose inputs changed.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.databinding.EditorialHeaderBaseBinding;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemRvData;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;

public final class ItemZactionviewBinding extends EditorialHeaderBaseBinding {

    /**
     * Bit 1 means the item changed (or model property 286), bit 2 the model was replaced, bit 4
     * property 101, bit 8 property 102 and bit 16 a full rebind.
     */
    public long dirtyFlags;
    @NonNull
    public final ZActionView actionView;

    public ItemZactionviewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots are 0 for the nested item and 1 for the view model.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.actionView = (ZActionView) bindings[0];
        this.actionView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean showFeedback = false;
        ZListItemRvData datazListItem = null;
        View.OnClickListener dataClickListener = null;
        // The inherited data field is cast here, so it must hold a ZListItemViewModel; setVariable
        // is the only place in this class that assigns it.
        ZListItemViewModel data = (ZListItemViewModel) this.data;
        if ((dirtyFlags & 31L) != 0) {
            // Mask 19 is 16|2|1: the item is re-read after a full rebind, a model change or an
            // item change.
            if ((dirtyFlags & 19L) != 0) {
                if (data != null) {
                    datazListItem = data.item;
                }
                // The item is re-registered in slot 0 on every re-read, so a replaced item is
                // observed from then on.
                updateRegistration(0, datazListItem);
            }
            // Mask 26 is 16|8|2, so property 102 or a model change refreshes showFeedback. For
            // example, flags 8 pass this test, while flags 4 (property 101) fail it and leave the
            // feedback flag as it was.
            if ((dirtyFlags & 26L) != 0) {
                if (data != null) {
                    showFeedback = data.hasListener;
                }
            }
            // Mask 22 is 16|4|2: the click listener follows property 101.
            if ((dirtyFlags & 22L) != 0) {
                if (data != null) {
                    dataClickListener = data.clickListener;
                }
            }
        }
        if ((dirtyFlags & 22L) != 0) {
            this.actionView.setOnClickListener(dataClickListener);
        }
        if ((dirtyFlags & 26L) != 0) {
            this.actionView.setShowFeedback(showFeedback);
        }
        if ((dirtyFlags & 19L) != 0) {
            this.actionView.setzListItemData(datazListItem);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 16 replaces pending bits; bit 16 is part of every mask, so every setter
            // runs.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataItem((ZListItemRvData) localFieldObj, fieldId);
            case 1:
                return onChangeData((ZListItemViewModel) localFieldObj, fieldId);
        }
        return false;
    }

    private boolean onChangeDataItem(ZListItemRvData dataItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData(ZListItemViewModel data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 286) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 129 is the only one accepted; it registers the model in slot 1, marks it
            // dirty and schedules a rebind.
            if (129 == variableId) {
                ZListItemViewModel data = (ZListItemViewModel) variable;
                updateRegistration(1, data);
                this.data = data;
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                notifyPropertyChanged(129);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

}
