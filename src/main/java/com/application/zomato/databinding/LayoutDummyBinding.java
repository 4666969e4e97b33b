/*
 * Drives the visibility of one view from a DummyVM. When the view model is set, reports a change,
 * or the binding is invalidated, executeBindings reads data.itemData.visibility and passes it to
 * ViewUtils.setVisibility for editorialView. dirtyFlags holds bit 1 for a new or wholly changed
 * view model, bit 2 for property 228 and bit 4 for a full refresh, and is only read or written
 * inside synchronized (this).
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReviewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.DummyVM;
import com.zomato.ui.android.utils.ViewUtils;

public final class LayoutDummyBinding extends EditorialHeaderBaseBinding {

    @NonNull
    public final View editorialView;
    public long dirtyFlags = -1;
    public LayoutDummyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot, with no includes or id map; slot 0 becomes editorialView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutDummyBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] os) {
        // One observable slot, which setData uses to listen to the DummyVM.
        super(bindingComponent, root, 1);
        editorialView = (View) os[0];
        editorialView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }




    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full refresh, so the constructor's call binds the view once.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 699 routes the value to setData, the only path to it; a non-null value that is not a
        // DummyVM fails the cast.
        if (699 == variableId) {
            setData((DummyVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((DummyVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(DummyVM Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            // Property 228 sets bit 2, and any set bit reruns the visibility update.
            case 228: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    private void setData(DummyVM data) {
        // Moves change listening to the new view model before storing it.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DummyVM data = (DummyVM) this.data;
        int dataItemDataVisibility = 0;
        // 0x7 covers all three bits. For example, after property 228 changes, dirtyFlags is 2,
        // changedFlags is 2 and the visibility is reapplied.
        long changedFlags = dirtyFlags & 0x7L;

        // A null view model or null itemData leaves the value at 0, and that 0 is still applied
        // below.
        if (changedFlags != 0 && data != null) {
            EditorialReviewModel dataItemData = data.itemData;
            if (dataItemData != null) {
                dataItemDataVisibility = dataItemData.visibility;
            }
        }
        if (changedFlags != 0) {
            ViewUtils.setVisibility(dataItemDataVisibility, editorialView);
        }
    }
}
