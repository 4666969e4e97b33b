/*
 * Holds a product detail block's views under a ConstraintLayout root: a content container, a
 * rounded image, an add button, an icon, and five ZTextView fields for title, subtitle, price,
 * rating and footer. The fields are set only by the constructor, and getRoot returns the root.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ProductDetailBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZButton addButton;

    @NonNull
    public final ZIconFontTextView iconText;

    @NonNull
    public final ZTextView footerText;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView priceText;

    @NonNull
    public final ZTextView ratingText;

    /**
     * The five texts are passed as title, subtitle, price, rating, then footer last, although
     * footerText is declared before them. As all five are ZTextView, a misordered call compiles
     * and fills the wrong field.
     */
    public ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentContainer, @NonNull ZRoundedImageView image, @NonNull ZButton addButton, @NonNull ZIconFontTextView iconText, @NonNull ZTextView titleText, @NonNull ZTextView subtitleText, @NonNull ZTextView priceText, @NonNull ZTextView ratingText, @NonNull ZTextView footerText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.image = image;
        this.addButton = addButton;
        this.iconText = iconText;
        this.footerText = footerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
