package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the single-view bindings that bind one view model, set through setVariable; each
 * subclass casts it to its own view model type.
 */
public abstract class SingleViewModelBinding extends ViewDataBinding {
    @Nullable
    public Object viewModel;

    public SingleViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
