/*
 * Declares the frame container of a small home card and the HomeSmallCardVM that a concrete
 * binding binds to it, with one observable slot reserved.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.HomeSmallCardVM;

public abstract class HomeSmallCardBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    public HomeSmallCardVM viewModel;

    public HomeSmallCardBinding(Object bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, 1);
        this.container = container;
    }

}
