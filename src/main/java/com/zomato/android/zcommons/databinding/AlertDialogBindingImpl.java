/*
 * Keeps the dialog's message and button labels in step with an observable
 * ZCustomAlertDialog.ViewModel by recording what changed as bits in mDirtyFlags. setViewModel and
 * property changes arriving through onFieldChange set bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, then re-sets only the affected texts. Click listeners
 * are built once in the constructor and attached on the pass after invalidateAll.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class AlertDialogBindingImpl extends AlertDialogBinding implements com.zomato.android.zcommons.generated.callback.DialogClickListener.ClickOwner {

    public AlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root layout in slot 0 and the message view and two buttons in slots 1
        // to 3. No id map is passed, so these views are located by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private AlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.zomato.ui.atomiclib.atom.ZTextView) bindings[1]
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[2]
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.messageView.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(root);
        // Each listener gets this binding as owner and its own id: 1 goes on the positive button
        // and 2 on the negative, as executeBindings attaches them.
        mCallback1 = new com.zomato.android.zcommons.generated.callback.DialogClickListener(this, 1);
        mCallback2 = new com.zomato.android.zcommons.generated.callback.DialogClickListener(this, 2);
        // Replaces the all-ones field initializer with just the invalidateAll bit 0x10. Every mask
        // in executeBindings includes 0x10, so the first pass reads all three texts and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 699 is accepted; any other id returns false to signal that the variable is not
        // part of this layout.
        if (699 == variableId) {
            setViewModel((com.zomato.android.zcommons.dialogs.ZCustomAlertDialog.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.zomato.android.zcommons.dialogs.ZCustomAlertDialog.ViewModel ViewModel) {
        // Registers the new model in slot 0, so its property changes arrive in onFieldChange as
        // localFieldId 0. Setting bit 0x1 then marks all three texts for re-reading.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.android.zcommons.dialogs.ZCustomAlertDialog.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks everything via 0x1, while 309, 334 and 397 each set one bit for the message,
     * positive title and negative title. For example, a 334 change sets 0x4, which matches only
     * the 0x15 mask, so only the positive button is re-set.
     */
    private boolean onChangeViewModel(com.zomato.android.zcommons.dialogs.ZCustomAlertDialog.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 309) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 334) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 397) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that lands while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessage = null;
        com.zomato.android.zcommons.dialogs.ZCustomAlertDialog.ViewModel viewModel = this.viewModel;
        java.lang.String viewModelPositiveButtonTitle = null;
        java.lang.String viewModelNegativeButtonTitle = null;

        // Each mask is 0x1 and 0x10 plus one property bit: 0x13 is the message, 0x15 the positive
        // title and 0x19 the negative title. With a null view model the strings stay null and the
        // matching views get null text.
        if ((dirtyFlags & 0x1fL) != 0) {
                if (viewModel != null) {
                    if ((dirtyFlags & 0x15L) != 0) {
                        viewModelPositiveButtonTitle = viewModel.getPositiveText();
                    }
                    if ((dirtyFlags & 0x13L) != 0) {
                        viewModelMessage = viewModel.getMessage();
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                        viewModelNegativeButtonTitle = viewModel.getNegativeText();
                    }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelMessage);
        }
        // Only the invalidateAll bit attaches the listeners, so property changes alone never
        // re-set them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.positiveButton.setOnClickListener(mCallback1);
            this.negativeButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, viewModelPositiveButtonTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, viewModelNegativeButtonTitle);
        }
    }
    public final com.zomato.android.zcommons.generated.callback.DialogClickListener mCallback1;
    public final com.zomato.android.zcommons.generated.callback.DialogClickListener mCallback2;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.positiveButtonTitle
        flag 3 (0x8L): viewModel.negativeButtonTitle
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
