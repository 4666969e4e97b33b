/*
 * Abstract data binding that holds an UnlockFlowListener in viewModel and reserves one observable
 * slot. Subclasses implement setViewModel to store the listener and request a rebind, as
 * UnlockOptionsBinding does.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowListener;

public abstract class UnlockFlowItemBinding extends ViewDataBinding {

    public static final int bindingIndex = 0;
    @Nullable
    public UnlockFlowListener viewModel;

    public UnlockFlowItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(@Nullable UnlockFlowListener viewModel);
}
