/*
 * Abstract binding base for a single title ZTextView driven by a ResTrustworthyViewModel. It
 * reserves one observable slot, and subclasses register the model there through setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResTrustworthyViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class TrustworthyTitleBindingBase
extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public ResTrustworthyViewModel viewModel;
    @NonNull
    public final ZTextView titleView;

    public TrustworthyTitleBindingBase(Object object, View view, ZTextView zTextView) {
        super(object, view, 1);
        this.titleView = zTextView;
    }

    public abstract void setViewModel(ResTrustworthyViewModel viewModel);
}
