/*
 * Declares the title, subtitle, price and footer texts and the action layout of a search result
 * row. It also holds the RedSearchItemViewModel that a concrete binding binds to them.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.RedSearchItemViewModel;
import com.zomato.android.zcommons.legacyViews.NitroTextView;

public abstract class RedSearchItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final NitroTextView footerText;
    /**
     * Null until a concrete binding assigns a model.
     */
    public RedSearchItemViewModel mViewModel;
    @NonNull
    public final NitroTextView priceText;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final NitroTextView titleText;

    public RedSearchItemBinding(Object bindingComponent, View root, NitroTextView titleText, NitroTextView subtitleText, NitroTextView priceText, LinearLayout actionLayout, NitroTextView footerText) {
        // Reserves one observable slot for the concrete binding.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.actionLayout = actionLayout;
        this.footerText = footerText;
    }

}
