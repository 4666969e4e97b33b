package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Base for a search filter item row holding title, icon, description, price, rating and footer
 * texts. It has 1 observable slot but declares no abstract setter for its view model.
 */
public abstract  class SearchItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZIconFontTextView iconText;
    @NonNull
    public final NitroTextView descriptionText;
    @NonNull
    public final ZTextView priceText;
    @NonNull
    public final ZTextView ratingText;
    @NonNull
    public final ZTextView footerText;
    // variables
    public com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchFilterViewModel mViewModel;
    public SearchItemBinding(Object _bindingComponent, View _root,
        RelativeLayout root,
        ZTextView titleText,
        ZIconFontTextView iconText,
        NitroTextView descriptionText,
        ZTextView priceText,
        ZTextView ratingText,
        ZTextView footerText) {
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.titleText = titleText;
        this.iconText = iconText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.footerText = footerText;
    }
}
