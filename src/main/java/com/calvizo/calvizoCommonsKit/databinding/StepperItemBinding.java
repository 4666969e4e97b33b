package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.BStepper;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds a product row with a stepper, group and a nested badge binding whose views are reached
 * through it.
 */
public final class StepperItemBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ZTextView titleText;

  @NonNull public final Group group;

  @NonNull public final ZRoundedImageView productImage;

  @NonNull public final ImageView iconView;

  @NonNull public final BadgeBinding badgeBinding;

  @NonNull public final BStepper stepper;

  @NonNull public final ZTextView nameText;

  @NonNull public final ZTextView priceText;

  @NonNull public final ZTextView mrpText;

  @NonNull public final ZTextView discountText;

  @NonNull public final ZTextView quantityText;

  @NonNull public final ZTextView subtitleText;

  /**
   * Seven parameters are text views, so argument order alone decides which is name, price, mrp or
   * others; a misordered call still compiles.
   */
  public StepperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZTextView titleText, @NonNull Group group,
      @NonNull ZRoundedImageView productImage, @NonNull ImageView iconView,
      @NonNull BadgeBinding badgeBinding, @NonNull BStepper stepper,
      @NonNull ZTextView nameText, @NonNull ZTextView priceText, @NonNull ZTextView mrpText,
      @NonNull ZTextView discountText, @NonNull ZTextView quantityText,
      @NonNull ZTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.group = group;
    this.productImage = productImage;
    this.iconView = iconView;
    this.badgeBinding = badgeBinding;
    this.stepper = stepper;
    this.nameText = nameText;
    this.priceText = priceText;
    this.mrpText = mrpText;
    this.discountText = discountText;
    this.quantityText = quantityText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
