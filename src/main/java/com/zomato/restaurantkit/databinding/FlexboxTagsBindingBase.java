/*
 * Abstract binding base that exposes one FlexboxLayout as tagsLayout and holds the
 * FlexboxTagsViewModel that concrete subclasses store through setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.FlexboxTagsViewModel;

public abstract class FlexboxTagsBindingBase
extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public FlexboxTagsViewModel viewModel;
    @NonNull
    public final FlexboxLayout tagsLayout;

    public FlexboxTagsBindingBase(Object object, View view, FlexboxLayout flexboxLayout) {
        // The 1 is the observable slot count, so a subclass can register its view model at slot 0.
        super(object, view, 1);
        this.tagsLayout = flexboxLayout;
    }

    public abstract void setViewModel(FlexboxTagsViewModel viewModel);
}
