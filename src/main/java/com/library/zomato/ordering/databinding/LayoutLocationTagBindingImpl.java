/*
 * Binds the location-tag layout to an AddressTagFieldViewModel: the view model's tag field
 * supplies a title and an error text, and each goes through PaymentsBindingAdapters.bindText into
 * its own text view. The view model itself is observed in slot 0, so a whole-object change notice
 * from it sets a dirty bit and schedules executeBindings, just as a call to setViewmodel does. Bit
 * 0x1 means the view model was set or changed and 0x2 means a full refresh; executeBindings clears
 * both and redoes the two texts whenever either was set.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel;

import payments.zomato.PaymentsBindingAdapters;

public class LayoutLocationTagBindingImpl extends LayoutLocationTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, in slot 3; slots 0 to 2 are the tagged root and
        // the two text views, and this class binds no data to the RecyclerView.
        sViewsWithIds.put(R.id.tags_recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // holder for activated bindings
    private long mDirtyFlags = -1L;

    public LayoutLocationTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout, the two text views and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLocationTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[1]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[2]
            );
        // The root is kept in its own field because the base class takes only the three named
        // views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDeliveryTitle.setTag(null);
        this.textViewTagError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own triggers both text updates, since the only check in
                // executeBindings is against 0x3.
                mDirtyFlags = 0x2L;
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
        if (702 == variableId) {
            setViewmodel((AddressTagFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AddressTagFieldViewModel Viewmodel) {
        // Registering first moves observer slot 0 from any previous view model to this one, so the
        // old view model no longer triggers rebinds here; a null argument only removes the old
        // observer.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel Viewmodel, int fieldId) {
        // Only a field id of 0 marks the view model dirty; changes reported for any other field
        // are ignored and the texts are not refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that a change during this pass sets new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTagFieldErrorMessage = null;
        java.lang.String viewmodelTagFieldTitle = null;
        com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel viewmodel = mViewmodel;
        com.library.zomato.ordering.order.address.v2.models.AddressTagField viewmodelTagField = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model or no tag field, both strings stay null, and null goes to
                // bindText for each text view.
                if (viewmodel != null) {
                    // read viewmodel.tagField
                    viewmodelTagField = viewmodel.getTagField();
                }


                if (viewmodelTagField != null) {
                    // read viewmodel.tagField.getErrorMessage()
                    viewmodelTagFieldErrorMessage = viewmodelTagField.getErrorText();
                    // read viewmodel.tagField.getTitle()
                    viewmodelTagFieldTitle = viewmodelTagField.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            PaymentsBindingAdapters.bindText(this.textViewDeliveryTitle, viewmodelTagFieldTitle, null);
            PaymentsBindingAdapters.bindText(this.textViewTagError, viewmodelTagFieldErrorMessage, null);
        }
    }
}
