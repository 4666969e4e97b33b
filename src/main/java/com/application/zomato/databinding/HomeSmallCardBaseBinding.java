/*
 * Shared parent for small home card bindings, such as CollectionHeaderTitleSubtitleBinding. It
 * holds the card container, the icon font, and the current HomeSmallCardVM.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.HomeSmallCardVM;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract class HomeSmallCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cardContainer;
    @NonNull
    public final IconFont iconFont;
    public HomeSmallCardVM viewModel;

    public abstract void setViewModel(HomeSmallCardVM viewModel);

    public HomeSmallCardBaseBinding(Object _bindingComponent, View _root, FrameLayout cardContainer2, IconFont iconFont2) {
        // Passes one observable slot, which is slot 0. The subclass registers the view model there
        // in setViewModel.
        super(_bindingComponent, _root, 1);
        this.cardContainer = cardContainer2;
        this.iconFont = iconFont2;
    }
}
