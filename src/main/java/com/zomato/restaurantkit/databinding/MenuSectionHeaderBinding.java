/*
 * Abstract base holding the title text view and the current MenuSectionHeaderViewModel for a
 * section header binding. The concrete binding in this package implements setViewModel to store
 * the model and schedule a rebind. The superclass is told that one local field can be observed.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;

public abstract class MenuSectionHeaderBinding extends ViewDataBinding {
    public static final int VIEW_TYPE_DEFAULT = 0;
    @NonNull
    public final NitroTextView titleView;
    public MenuSectionHeaderViewModel viewModel;

    public MenuSectionHeaderBinding(Object obj, View view, NitroTextView nitroTextView) {
        super(obj, view, 1);
        this.titleView = nitroTextView;
    }

    public abstract void setViewModel(MenuSectionHeaderViewModel menuSectionHeaderViewModel);
}
