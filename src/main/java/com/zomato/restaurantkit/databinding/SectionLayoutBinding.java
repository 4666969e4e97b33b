/*
 * Holds an image view and an icon-font view for a primary action item. Subclasses bind the view
 * model to them through setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PrimaryActionItemViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract class SectionLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final IconFont iconFont;
    public PrimaryActionItemViewModel viewModel;

    public SectionLayoutBinding(Object _bindingComponent, View _root, ImageView iconImage, IconFont iconFont) {
        // One local field slot is reserved for the view model's registration.
        super(_bindingComponent, _root, 1);
        this.iconImage = iconImage;
        this.iconFont = iconFont;
    }

    public abstract void setViewModel(PrimaryActionItemViewModel viewModel);
}
