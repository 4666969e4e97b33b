package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.HomeSmallCardVM;

/**
 * Base for a card with a root layout (the divider slot) and a container (mboundView0). The HomeSmallCardVM is observed through a single
 * slot.
 */
public abstract class HomeSmallCardBindingBase extends ViewDataBinding {
    @NonNull
    public final View rootLayout;
    @NonNull
    public final FrameLayout mboundView0;
    public abstract void setViewmodel(HomeSmallCardVM viewModel);
    public HomeSmallCardVM mviewmodel;
    public HomeSmallCardBindingBase(Object _bindingComponent, View _root, View divider,
            FrameLayout container
    ) {
        super(_bindingComponent, _root, 1);
        this.rootLayout = divider;
        this.mboundView0 = container;
    }
}
