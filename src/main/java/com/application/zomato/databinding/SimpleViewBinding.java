/*
 * Abstract data binding with one observable slot and no views of its own; subclasses must supply
 * updateViews.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {

    public SimpleViewBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void updateViews();
}
