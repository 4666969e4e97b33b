package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

/**
 * Base binding of item_response: the free-text response field and the ResponseItemVM;
 * ResponseItemBindingImpl does the binding.
 */
public abstract class ResponseItemBinding extends ViewDataBinding {
    @NonNull
    public final ZEditTextFinal zedittextfinal1;
    public ResponseItemVM mViewModel;

    public ResponseItemBinding(Object component, View root, ZEditTextFinal zedittextfinal1) {
        // One observable slot, for the ResponseItemVM.
        super(component, root, 1);
        this.zedittextfinal1 = zedittextfinal1;
    }

    public abstract void setViewModel(@Nullable ResponseItemVM viewModel);
}
