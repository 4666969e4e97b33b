package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.HomeSmallCardVM;

/**
 * Base for a card with a divider and a container. The HomeSmallCardVM is observed through a single
 * slot.
 */
public abstract class HomeSmallCardBindingBase extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout container;
    public abstract void setViewModel(HomeSmallCardVM viewModel);
    public HomeSmallCardVM viewModel;
    public HomeSmallCardBindingBase(Object _bindingComponent, View _root, View divider,
            FrameLayout container
    ) {
        super(_bindingComponent, _root, 1);
        this.divider = divider;
        this.container = container;
    }
}
