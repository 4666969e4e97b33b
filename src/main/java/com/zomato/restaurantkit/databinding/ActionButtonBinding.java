/*
 * Abstract binding for a layout holding a text button, a separator and a title, with a public
 * MenuThumbViewModel field. Subclasses implement setViewModel. The static bind attaches to a view
 * already inflated from item_res_menu_thumb, using the default binding component.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public static final int layoutVersion;

    public MenuThumbViewModel viewModel;

    @NonNull
    public final ZTextButton button;

    @NonNull
    public final NitroZSeparator separator;

    @NonNull
    public final ZTextView title;

    static {
        layoutVersion = 0;
    }

    public ActionButtonBinding(Object obj, View view, ZTextButton zTextButton, NitroZSeparator nitroZSeparator, ZTextView zTextView) {
        // The 1 is the number of observable local fields this binding tracks, which here is the
        // single view model slot.
        super(obj, view, 1);
        this.button = zTextButton;
        this.separator = nitroZSeparator;
        this.title = zTextView;
    }

    public abstract void setViewModel(MenuThumbViewModel menuThumbViewModel);

    @NonNull
    public static ActionButtonBinding bind(@NonNull View view) {
        // The view must come from item_res_menu_thumb, because the result is cast straight to this
        // type.
        return (ActionButtonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_menu_thumb);
    }
}
