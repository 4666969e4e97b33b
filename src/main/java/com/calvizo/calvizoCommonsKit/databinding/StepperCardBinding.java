/*
 * Holds the views of a stepper product card under a ConstraintLayout root: a constraint Group, two
 * rounded images, an inner container, a ZStepperV3, six text views and an offer tag view. The
 * constructor stores the thirteen parts as given and getRoot returns the root. There is no bind or
 * inflate, so a caller must find every view and pass it in.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.zigzagview.OfferTagZigzagView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZStepperV3;

public final class StepperCardBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that sets visibility on the views it references together;
   * it is not a container with children.
   */
  @NonNull public final Group group;

  @NonNull public final ZRoundedImageView imageView;

  @NonNull public final ZRoundedImageView secondImage;

  @NonNull public final ConstraintLayout container;

  @NonNull public final ZStepperV3 stepper;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZTextView subtitleText;

  @NonNull public final ZTextView priceText;

  @NonNull public final ZTextView discountText;

  @NonNull public final ZTextView quantityText;

  @NonNull public final ZTextView badgeText;

  @NonNull public final OfferTagZigzagView offerTag;

  /**
   * Six ZTextView parameters sit in a row, so their order alone decides which becomes title,
   * subtitle, price, discount, quantity or badge.
   */
  public StepperCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ZRoundedImageView imageView, @NonNull ZRoundedImageView secondImage,
      @NonNull ConstraintLayout container, @NonNull ZStepperV3 stepper,
      @NonNull ZTextView titleText, @NonNull ZTextView subtitleText,
      @NonNull ZTextView priceText, @NonNull ZTextView discountText,
      @NonNull ZTextView quantityText, @NonNull ZTextView badgeText,
      @NonNull OfferTagZigzagView offerTag) {
    this.rootView = rootView;
    this.group = group;
    this.imageView = imageView;
    this.secondImage = secondImage;
    this.container = container;
    this.stepper = stepper;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.quantityText = quantityText;
    this.badgeText = badgeText;
    this.offerTag = offerTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
