/*
 * Declares the binding type for a user action button row: an icon, a container, title, subtitle
 * and action text, plus the UserActionButtonViewModel that getViewModel reads back.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.UserActionButtonViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class NewRestaurantBinding extends ViewDataBinding {
    public static final int UNSET = 0;

    @NonNull
    public final ZTextView actionView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ZIconFontTextView iconView;

    public UserActionButtonViewModel mViewModel;

    @NonNull
    public final ZTextView subtitleView;

    @NonNull
    public final ZTextView titleView;

    /**
     * Views come as icon, container, title, subtitle, action; the three ZTextView arguments share
     * one type, so only their order decides which text goes where.
     */
    public NewRestaurantBinding(Object obj, View view, ZIconFontTextView zIconFontTextView, LinearLayout linearLayout, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3) {
        super(obj, view, 1);
        this.iconView = zIconFontTextView;
        this.container = linearLayout;
        this.titleView = zTextView;
        this.subtitleView = zTextView2;
        this.actionView = zTextView3;
    }

    /**
     * Returns the binding for an already inflated view, cast to this type; a view whose layout
     * binds to another class makes the cast throw ClassCastException.
     */
    public static NewRestaurantBinding bind(@NonNull View view) {
        return (NewRestaurantBinding) DataBindingUtil.bind(view);
    }

    public UserActionButtonViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(UserActionButtonViewModel userActionButtonViewModel);
}
