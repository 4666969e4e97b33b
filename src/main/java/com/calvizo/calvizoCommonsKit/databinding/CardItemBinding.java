/*
 * Holds references to a card's views: a CardView, a rounded image and three ZTextView fields, all
 * under a ConstraintLayout root that getRoot returns. The fields are set only by the constructor,
 * once, and callers then reach the views through them.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CardItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView priceText;

    @NonNull
    public final ZTextView titleText;

    /**
     * After the image, the three texts arrive as title, subtitle, price. All three are ZTextView,
     * so a swapped pair compiles and fills the other's field.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull ZRoundedImageView image, @NonNull ZTextView titleText, @NonNull ZTextView subtitleText, @NonNull ZTextView priceText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.image = image;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
