package com.zomato.ui.atomiclib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the item_res_image_generic layout, as the module's DataBinderMapperImpl builds it.
 * Nothing in the code sets a variable on it or reads a bound view, so it binds nothing and only
 * keeps the root view.
 */
public final class ItemResImageGenericBinding extends ViewDataBinding {

    public ItemResImageGenericBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so none is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
