/*
 * Groups the views of a pricing block under a ConstraintLayout root: title and subtitle texts, a
 * price, an original price and a discount label, plus primary and secondary buttons. The
 * constructor stores every reference as given and getRoot returns the root; no lookup or
 * validation happens here.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class PriceActionsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZTextView titleText;
    /**
     * primaryButton and secondaryButton are separate ZButton instances; click handling is left to
     * callers.
     */
    @NonNull
    public final ZButton primaryButton;
    @NonNull
    public final ZButton secondaryButton;
    /**
     * priceText, originalPriceText and discountText are independent ZTextViews; this binding
     * neither formats nor relates their contents.
     */
    @NonNull
    public final ZTextView priceText;
    @NonNull
    public final ZTextView originalPriceText;
    @NonNull
    public final ZTextView discountText;
    @NonNull
    public final ZTextView subtitleText;

    public PriceActionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZTextView titleText,
            @NonNull ZButton primaryButton,
            @NonNull ZButton secondaryButton,
            @NonNull ZTextView priceText,
            @NonNull ZTextView originalPriceText,
            @NonNull ZTextView discountText,
            @NonNull ZTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
