/*
 * Binds a ReasonSelectionViewModel to a single ZListItem, setting the item data and click
 * listener. The view model is observed in slot 1 through setVariable, and its nested item is
 * observed in slot 0, registered again each time executeBindings re-reads it. Property
 * notifications set dirty bits that choose which of the two view setters run on the next pass.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.databinding.EditorialHeaderBaseBinding;
import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public final class ItemZlistitemBinding extends EditorialHeaderBaseBinding {

    /**
     * Bit 1 means the item changed (or model property 718), bit 2 the model was replaced, bit 4
     * property 101 or 715, and bit 16 a full rebind.
     */
    public long dirtyFlags;
    @NonNull
    public final ZListItem listItem;

    public ItemZlistitemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.listItem = (ZListItem) bindings[0];
        this.listItem.setTag((Object) null);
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
        ZListItemData datazListItem = null;
        View.OnClickListener dataClickListener = null;
        // Casting the inherited data field requires it to hold a ReasonSelectionViewModel.
        ReasonSelectionViewModel data = (ReasonSelectionViewModel) this.data;
        if ((dirtyFlags & 31L) != 0) {
            // Mask 19 (16|2|1) re-reads the item and re-registers it in slot 0, so a newly
            // assigned item starts being observed.
            if ((dirtyFlags & 19L) != 0) {
                if (data != null) {
                    datazListItem = data.item;
                }
                updateRegistration(0, datazListItem);
            }
            // Mask 22 (16|4|2) refreshes the listener. A null model gives a null listener and null
            // item data.
            if ((dirtyFlags & 22L) != 0) {
                if (data != null) {
                    dataClickListener = data.clickListener;
                }
            }
            if ((dirtyFlags & 22L) != 0) {
                this.listItem.setOnClickListener(dataClickListener);
            }
            if ((dirtyFlags & 19L) != 0) {
                // setDataToViewAgain receives the item even when it is null, for example when the
                // model is null.
                this.listItem.setDataToViewAgain(datazListItem);
            }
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
            // Assigning 16 clears pending bits; 16 lies in both masks, so both setters run.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataItem((ZListItemData) localFieldObj, fieldId);
            case 1:
                return onChangeData((ReasonSelectionViewModel) localFieldObj, fieldId);
        }
        return false;
    }

    private boolean onChangeDataItem(ZListItemData dataItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 is the whole-object change.
     */
    private boolean onChangeData(ReasonSelectionViewModel data, int fieldId) {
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
        else if (fieldId == 715) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 718) {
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
            // Variable id 129 is the only one accepted; any other returns false.
            if (129 == variableId) {
                ReasonSelectionViewModel data = (ReasonSelectionViewModel) variable;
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
