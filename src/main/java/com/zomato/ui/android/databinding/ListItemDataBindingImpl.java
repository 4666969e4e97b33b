/*
 * Binds a ZListItemData to a root LinearLayout that holds a title and a description NitroTextView.
 * Setting the data, or an observed change on it, sets a dirty bit and requests a rebind;
 * executeBindings then copies the title, the description text and the description visibility onto
 * the views.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public final class ListItemDataBindingImpl extends ListItemDataBinding  {

    /**
     * Bit 0x1 marks a data change and bit 0x2 a full invalidation; invalidateAll in the
     * constructor overwrites the initial -1.
     */
    public long mDirtyFlags = -1L;
    public ListItemDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots are mapped: index 0 is the root layout, 1 the title view and 2 the
        // description view, as the private constructor casts them.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
    }
    private ListItemDataBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (NitroTextView) bindings[2]
            , (NitroTextView) bindings[1]
            );
        this.descriptionView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier bits fold into the full-refresh bit
                // 0x2.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Only variable id 129 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (129 == variableId) {
            ZListItemData Data = (ZListItemData) variable;
            // Slot 0 routes later property changes on this object to onFieldChange with
            // localFieldId 0.
            updateRegistration(0, Data);
            this.mData = Data;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(129);
            super.requestRebind();
            variableSet = true;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((ZListItemData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ZListItemData Data, int fieldId) {
        // Only fieldId 0, a change to the whole object, is tracked; any other property id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change that lands during
            // binding sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataDescriptionVisibility = 0;
        CharSequence dataDescriptionText = null;
        CharSequence dataTitleText = null;
        ZListItemData data = mData;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null data the texts stay null and the visibility stays 0 (VISIBLE), so both
                // views are cleared.
                if (data != null) {
                    dataDescriptionVisibility = data.getDescriptionVisibility();
                    dataTitleText = data.getTitleText();
                    dataDescriptionText = data.getDescriptionText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, dataDescriptionText);
            this.descriptionView.setVisibility(dataDescriptionVisibility);
            TextViewBindingAdapter.setText(this.titleView, dataTitleText);
        }
    }
}
