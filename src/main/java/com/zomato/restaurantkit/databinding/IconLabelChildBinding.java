/*
 * Abstract holder for the icon and label views of one icon-label row, with a view-model field that
 * a concrete binding sets through setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.IconLabelViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class IconLabelChildBinding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView icon;

    @NonNull
    public final ZTextView label;

    public IconLabelViewModel viewModel;

    public IconLabelChildBinding(Object _bindingComponent, View _root, ZIconFontTextView icon, ZTextView label) {
        // Reserves one observable slot for watching the row's view model.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setViewModel(IconLabelViewModel item);
}
