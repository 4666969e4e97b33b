/*
 * Abstract data-binding base for a daily menu section row. It holds the title and price text views
 * and the current DailyMenuSectionViewModel. Setting the model is left to a concrete binding such
 * as ItemDailyMenuSectionBinding, which fills these fields in its constructor and reserves one
 * observable slot for the model.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class DailyMenuSectionBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ZTextView priceView;
    @NonNull
    public final ZTextView titleView;
    public DailyMenuSectionViewModel viewModel;

    public DailyMenuSectionBinding(Object bindingComponent, View view, ZTextView priceView, ZTextView titleView) {
        super(bindingComponent, view, 1);
        this.priceView = priceView;
        this.titleView = titleView;
    }

    public abstract void setDailyMenuViewModel(@Nullable DailyMenuSectionViewModel dailyMenuSectionViewModel);

    @NonNull
    public static DailyMenuSectionBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_daily_menu_section through the default binding
        // component. The cast holds only when that layout's generated binding extends this class.
        return (DailyMenuSectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_daily_menu_section);
    }
}
