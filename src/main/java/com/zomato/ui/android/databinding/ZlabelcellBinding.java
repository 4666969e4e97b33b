/*
 * Binds one ZListItemData to zlabelcell's title and description, in a layout with several root
 * views. setVariable with id 129 and whole-object notifications from the data set bit 0x1, and
 * invalidateAll sets 0x2. When either bit is set, executeBindings copies the title text,
 * description text and description visibility into the two views.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

/**
 * Binding of zlabelcell: a title and a description bound to a ZListItemData, the same slots as
 * zlabelcellvertical (ListItemDataBindingImpl): container 0, title 1, description 2.
 */
public final class ZlabelcellBinding extends ListItemDataBinding {

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ZlabelcellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots, spread over all the roots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
    }

    private ZlabelcellBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // bindings[2] and bindings[1] go in the order ListItemDataBinding's constructor expects;
        // both are NitroTextView, so a swap would still compile.
        super(bindingComponent, roots[0]
            , (NitroTextView) bindings[2]
            , (NitroTextView) bindings[1]
            );
        this.descriptionView.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        // All roots are tagged, since the layout has more than one top-level view.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // 129 is the data variable's id, as in ListItemDataBindingImpl.
        if (129 == variableId) {
            ZListItemData Data = (ZListItemData) variable;
            // Slot 0 receives the data's change callbacks; null unregisters the previous data.
            updateRegistration(0, Data);
            this.mData = Data;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(129);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, a whole-object change, counts; single-property notifications return
        // false.
        if (localFieldId == 0 && fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set during the writes, so they count for the next
            // pass.
            mDirtyFlags = 0;
        }
        // These are the defaults for null data: visibility 0 is View.VISIBLE, so the description
        // stays shown but empty.
        int dataDescriptionVisibility = 0;
        CharSequence dataDescriptionText = null;
        CharSequence dataTitleText = null;
        ZListItemData data = mData;
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so all three writes
        // run.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    dataDescriptionVisibility = data.getDescriptionVisibility();
                    dataTitleText = data.getTitleText();
                    dataDescriptionText = data.getDescriptionText();
                }
            TextViewBindingAdapter.setText(this.descriptionView, dataDescriptionText);
            this.descriptionView.setVisibility(dataDescriptionVisibility);
            TextViewBindingAdapter.setText(this.titleView, dataTitleText);
        }
    }
}
