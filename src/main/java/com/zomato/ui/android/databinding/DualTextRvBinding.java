/*
 * Abstract data-binding base that holds a DualTextRvVM view model; a concrete subclass must
 * implement setViewModel, and the constructor reserves three observable field slots.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DualTextRvVM;

public abstract class DualTextRvBinding extends ViewDataBinding {

    public static final int BINDING_ID = 0;

    public DualTextRvVM viewModel;

    public DualTextRvBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 3);
    }

    public abstract void setViewModel(DualTextRvVM viewModel);

}
