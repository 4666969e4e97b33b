/*
 * Binds an ErrorItemVM to a location-search error row, which shows either an error group with a
 * title or the query text, never both at once. setData registers the view model as observable slot
 * 0 and sets a dirty bit. Property changes on it arrive through onFieldChange and set further
 * bits. executeBindings takes and clears those bits under the lock, then pushes the item's query,
 * title and visibility onto the views. mDirtyFlags is the shared state, and every read or write of
 * it is guarded by synchronized(this).
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemVM;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.PaymentsBindingAdapters;

public class LocationItemErrorBindingImpl extends LocationItemErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions; their slots in the bindings array come after
     * the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_location_image, 4);
        sViewsWithIds.put(R.id.no_location_subtitle, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LocationItemErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root ConstraintLayout, 1 to 3 are the bound views, and 4 and 5
        // are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocationItemErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setData uses for the
        // view model.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[5]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[2]
            );
        // Clearing the tags removes the binding markers on these views once they have been mapped.
        this.group.setTag(null);
        this.locationQuery.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noLocationTitle.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings fills every view even before any
        // data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x4 alone is enough, because executeBindings
                // rebinds every view when any of the three low bits is set.
                mDirtyFlags = 0x4L;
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
        // 129 is the id of the data variable; any other id is left unset and reported by returning
        // false.
        if (129 == variableId) {
            setData((com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemVM Data) {
        // Registers a property listener on the new view model in slot 0 so that its later changes
        // reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 129 changed, then schedules a rebind.
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemVM Data, int fieldId) {
        // Field id 0 means all properties changed and 129 means the data property changed; both
        // force a rebind. Any other property returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made while the views update sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetQuery = null;
        com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemVM data = mData;
        java.lang.String dataErrorItemDataErrorTitle = null;
        boolean dataErrorItemDataShowErrorState = false;
        boolean isShowErrorState = false;
        com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData dataErrorItemData = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Null data or a null item leaves query and title null and showErrorState false,
                // so the error group hides and the query view shows with null text.
                if (data != null) {
                    // read data.errorItemData
                    dataErrorItemData = data.item;
                }


                if (dataErrorItemData != null) {
                    // read data.errorItemData.query
                    dataGetQuery = dataErrorItemData.getQuery();
                    // read data.errorItemData.errorTitle
                    dataErrorItemDataErrorTitle = dataErrorItemData.getErrorTitle();
                    // read data.errorItemData.showErrorState
                    dataErrorItemDataShowErrorState = dataErrorItemData.getShowErrorState();
                }


                // read !data.errorItemData.showErrorState
                isShowErrorState = !dataErrorItemDataShowErrorState;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The two visibilities are complements: with showErrorState true the group shows and
            // the query hides, and with false it is the reverse.
            BindingUtils.setVisible(this.group, dataErrorItemDataShowErrorState);
            BindingUtils.setVisible(this.locationQuery, isShowErrorState);
            PaymentsBindingAdapters.setText(this.locationQuery, dataGetQuery, null);
            PaymentsBindingAdapters.setText(this.noLocationTitle, dataErrorItemDataErrorTitle, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data property change
        flag 2 (0x4L): null
    flag mapping end*/
}
