/*
 * Abstract binding for a navigation bar button whose icon, title, subtitle and value views are
 * shown for a UserActionButtonViewModel supplied through setItem or setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.UserActionButtonViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ResInfoNavBarButtonBinding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView iconView;

    @NonNull
    public final ZTextView subtitleView;

    @NonNull
    public final ZTextView titleView;

    @NonNull
    public final ZTextView valueView;
    public UserActionButtonViewModel viewModel;

    public abstract void setItem(UserActionButtonViewModel userActionButtonViewModel);

    /** The including layout's binding sets the button's view model under this name; same as setItem. */
    public void setViewModel(UserActionButtonViewModel userActionButtonViewModel) {
        setItem(userActionButtonViewModel);
    }

    public ResInfoNavBarButtonBinding(Object obj, View view, ZIconFontTextView zIconFontTextView, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3) {
        // Reserves one observable slot and stores the four view arguments in the order icon,
        // title, subtitle, value.
        super(obj, view, 1);
        this.iconView = zIconFontTextView;
        this.titleView = zTextView;
        this.subtitleView = zTextView2;
        this.valueView = zTextView3;
    }
}
