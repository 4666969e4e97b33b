/*
 * Holds the views of a product card laid out in a ConstraintLayout: an image, three text views, an
 * action button and two plain View dividers. The constructor stores the references without looking
 * anything up, so the caller must supply views found in the same inflated card. getRoot returns
 * the card's root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ProductCardBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final View divider;

  @NonNull public final ZButton actionButton;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZRoundedImageView productImage;

  @NonNull public final View secondDivider;

  @NonNull public final ZTextView subtitleText;

  @NonNull public final ZTextView priceText;

  public ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ZButton actionButton, @NonNull ZTextView titleText,
      @NonNull ZRoundedImageView productImage, @NonNull View secondDivider,
      @NonNull ZTextView subtitleText, @NonNull ZTextView priceText) {
    // The three ZTextView parameters share a type, as do the two View parameters, so argument
    // order alone decides which field gets which view; a swapped call still compiles.
    this.rootView = rootView;
    this.divider = divider;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.productImage = productImage;
    this.secondDivider = secondDivider;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
