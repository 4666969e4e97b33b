/*
 * Abstract base holding the NitroTextViewRvWrapperVM that a concrete binding fills in through
 * setViewModel and reads when it rebinds, with one observable slot reserved for that model.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM;

public abstract class NitroTextViewRvWrapperBinding extends ViewDataBinding {

    public final static int variableId = 0;

    public NitroTextViewRvWrapperVM viewModel;

    public NitroTextViewRvWrapperBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(@Nullable NitroTextViewRvWrapperVM viewModel);

}
