package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;

/**
 * Base binding of the confirmation item layout: holds the ConfirmationItemVM; ItemConfirmationBinding
 * finds the views and does the binding.
 */
public abstract class ItemConfirmationBaseBinding extends ViewDataBinding {
    public ConfirmationItemVM viewModel;

    public ItemConfirmationBaseBinding(Object component, View root) {
        // One observable slot, for the ConfirmationItemVM.
        super(component, root, 1);
    }

    public abstract void setConfirmationItemVM(@Nullable ConfirmationItemVM confirmationItemVM);
}
