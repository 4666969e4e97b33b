/*
 * Binds a LoadingItemViewModel to a title text view. Setting the model registers it in slot 1.
 * Each executeBindings reads the model's data object, registers that in slot 0 and copies its
 * title text into the view. Change callbacks from either slot set bits in mDirtyFlags, which
 * executeBindings takes and clears under the lock before it reads anything.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.library.mediakit.reviews.writereview.tag.LoadingData;
import com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel;

public final class LoadingItemBindingImpl extends LoadingItemBinding {

    
    /**
     * Bits: 0x1 is a whole change of the data object, 0x2 a model set or changed, 0x4 a change of
     * data field 633 and 0x8 a full invalidation. It starts at all ones so the first pass always
     * binds.
     */
    public long mDirtyFlags = -1L;
    
    @NonNull
    public final NitroTextView titleTextView;

    public LoadingItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private LoadingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleTextView = (NitroTextView) bindings[1];
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 702 is the same id that setViewModel announces. Other ids return false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (702 == variableId) {
            setViewModel((LoadingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoadingItemViewModel ViewModel) {
        // Moves the slot-1 listener to the new model, or drops it when the model is null, so later
        // changes to the old model no longer mark this binding dirty.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelData((LoadingData) object, fieldId);
        case 1 :
            return onChangeViewModel((LoadingItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any other field id of the data object returns false and sets no bit.
     */
    private boolean onChangeViewModelData(LoadingData ViewModelData, int fieldId) {
        // Field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 633) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoadingItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
            // Taking and resetting the flags together under the lock means a change that arrives
            // during binding sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDataTitleText = null;
        LoadingItemViewModel viewModel = this.viewModel;
        LoadingData viewModelData = null;

        // Every defined bit lies in 0xf. For example, a lone field-633 change gives 0x4 & 0xf = 4,
        // so the title is read again.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    viewModelData = viewModel.getData();
                }
                // Registering again on each pass moves the slot-0 listener to whichever data
                // object the model returns now, and unregisters it when that object is null.
                updateRegistration(0, viewModelData);


                if (viewModelData != null) {
                    viewModelDataTitleText = viewModelData.getTitleText();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // A null model or null data leaves the text as null, so the view is cleared.
            TextViewBindingAdapter.setText(this.titleTextView, viewModelDataTitleText);
        }
    }
}
