package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.lottie.ZLottieImageView;

/**
 * Groups the views of one layout, including a Lottie image and an animation view, as final
 * references fixed at construction.
 */
public final class LottieLayoutBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final View divider;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ZLottieImageView lottieImage;

  @NonNull public final ConstraintLayout containerLayout;

  @NonNull public final ZLottieAnimationView animationView;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZTextView subtitleText;

  @NonNull public final ZTextView captionText;

  @NonNull public final ZIconFontTextView iconText;

  @NonNull public final ZTextView priceText;

  @NonNull public final LinearLayout footerLayout;

  /**
   * Arguments are stored in the given order; swapping two of the same type, such as the text
   * views, compiles but binds the wrong view.
   */
  public LottieLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout contentLayout, @NonNull ZLottieImageView lottieImage,
      @NonNull ConstraintLayout containerLayout, @NonNull ZLottieAnimationView animationView,
      @NonNull ZTextView titleText, @NonNull ZTextView subtitleText,
      @NonNull ZTextView captionText, @NonNull ZIconFontTextView iconText,
      @NonNull ZTextView priceText, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.lottieImage = lottieImage;
    this.containerLayout = containerLayout;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.iconText = iconText;
    this.priceText = priceText;
    this.footerLayout = footerLayout;
  }

  /**
   * Returns the root linear layout, which is the view callers attach; the other fields live under
   * it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
