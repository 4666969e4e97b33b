/*
 * Binds a layout supplied as an array of root views, whose content is a NitroZSeparator, to a
 * StatefulObservable. setItemViewInterface registers the observable and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and a whole-object change notification sets 0x1 again. executeBindings
 * reads three values from the observable and pushes them into the separator whenever either bit is
 * set.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.viewInterface.StatefulObservable;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Binds a separator whose visibility, type and indentation come from a StatefulObservable.
 */
public final class LayoutFeedBottomBinding extends ItemViewBinding  {

    public long mDirtyFlags = -1L;

    @NonNull
    public final NitroZSeparator separator;

    public LayoutFeedBottomBinding(
        DataBindingComponent component,
        @NonNull View[] roots
    ) {
        // The base class is given only the first root, while mapBindings and setRootTag below work
        // over the whole roots array.
        super(
            component,
            roots[
                0
            ]
        );
        
        
        // One slot is mapped across all roots; slot 0 is the separator, whose tag is cleared once
        // it has been found.
        final Object[] bindings = ViewDataBinding.mapBindings(component, roots, 1, null, null);
        this.separator = (NitroZSeparator) bindings[ 0 ];
        this.separator.setTag(null);

        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (699 == variableId) {
            setItemViewInterface((StatefulObservable) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItemViewInterface(StatefulObservable itemViewInterface) {
        // Registers the observable as slot 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, itemViewInterface);
        this.viewInterface = itemViewInterface;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewInterface((StatefulObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewInterface(StatefulObservable ItemViewInterface, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any specific property id returns false, so notifications for single properties cause no
        // rebind; only a whole-object change does.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemViewInterfaceItemCount = 0;
        int itemViewInterfaceSelectedIndex = 0;
        StatefulObservable itemViewInterface = viewInterface;
        boolean itemViewInterfaceIsRecyclable = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null observable the defaults stay in place: count 0, index 0, not recyclable.
            if (itemViewInterface != null) {
                // read itemViewInterface.itemCount
                itemViewInterfaceItemCount = itemViewInterface.getItemCount();
                // read itemViewInterface.selectedIndex
                itemViewInterfaceSelectedIndex = itemViewInterface.getSelectedIndex();
                // read itemViewInterface.isRecyclable()
                itemViewInterfaceIsRecyclable = itemViewInterface.isRecyclable();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The item count goes to setVisibility, the selected index to setZSeparatorType and
            // the recyclable flag to setBothSideIntented, so a null observable gives the separator
            // 0, 0 and false.
            this.separator.setVisibility(itemViewInterfaceItemCount);
            this.separator.setZSeparatorType(itemViewInterfaceSelectedIndex);
            this.separator.setBothSideIntented(itemViewInterfaceIsRecyclable);
        }
    }
}
