/*
 * Binds a layout with several root views to an NpsReviewViewModel4 and shows the title from the
 * model's data in one ZTextView. The container LinearLayout, a Space and an ImageView are mapped
 * and untagged but receive no values. setViewModel registers the model for change events and
 * requests a rebind. onChangeViewModel turns model events into dirty bits, and executeBindings
 * rereads the title whenever any bit is set.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel4;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.PaymentsBindingAdapters;

public final class NpsItemBinding extends NpsReviewBinding3 {

    // views
    @NonNull
    public final ZTextView titleText;

    /**
     * Bit 0x1 marks a new model, 0x2 a change to the model's field 652 and 0x4 a full rebind; -1
     * keeps all of them set until the first binding pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps the views across all roots into four slots and hands them to the private constructor,
     * because the slot array must exist before super can receive the container from slot 1.
     */
    public NpsItemBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, null));
    }

    private NpsItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (LinearLayout) bindings[1]);
        this.titleText = (com.zomato.ui.atomiclib.atom.ZTextView) bindings[0];
        this.titleText.setTag(null);
        ((Space) bindings[2]).setTag(null);
        ((ImageView) bindings[3]).setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (699 == variableId) {
            setViewModel((com.application.zomato.npsreview.viewmodel.NpsReviewViewModel4) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NpsReviewViewModel4) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(NpsReviewViewModel4 ViewModel, int fieldId) {
        // Field 0 means the whole model changed and 652 names one property; both return true to
        // ask for a rebind, and any other field is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 652) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NpsReviewViewModel4 ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.application.zomato.npsreview.viewmodel.NpsReviewViewModel4 viewModel = this.viewModel;

        // Mask 0x7 covers all three bits, so any change rereads the title; with a null model, null
        // is passed to setText.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((viewModel) != (null)) {
                // read viewModel.data.title
                viewModelTitle = viewModel.getData().getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            PaymentsBindingAdapters.setText(this.titleText, viewModelTitle, null);
        }
    }
}
