/*
 * Holds typed references to the scratch-card screen's views: the scratch surface and its overlay
 * pieces, top and lower title and subtitle groups, and two close buttons. It also holds an action
 * button, a lottie animation, a BaseNitroOverlay, a bottom card with a recycler view, a shimmer
 * view and a center image. With no bindable variables and nothing observed, it serves purely as a
 * typed view holder, and ScratchCardBindingImpl supplies each view from the inflated layout.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZScratchViewV2;

public abstract class ScratchCardBinding extends ViewDataBinding {

  public static final int variableId = 0;

  @NonNull public final RecyclerView bottomCardRv;

  @NonNull public final CardView bottomCardView;

  @NonNull public final ZButton button;

  @NonNull public final CardView cardView;

  @NonNull public final ZIconFontTextView closeButton;

  @NonNull public final ZIconFontTextView closeButtonTop;

  /**
   * rootLayout is the layout's root view, which ScratchCardBindingImpl takes from slot 0.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ZLottieAnimationView lottieAnimationView;

  @NonNull public final BaseNitroOverlay nitroOverlay;

  @NonNull public final FrameLayout overlayContainer;

  @NonNull public final ZRoundedImageView overlayImage;

  @NonNull public final ZTextView overlayTitle;

  @NonNull public final ZTextView overlayTitle2;

  @NonNull public final FrameLayout scratchCardSnippet;

  @NonNull public final ZScratchViewV2 scratchView;

  @NonNull public final ZTextView subtitle;

  @NonNull public final ZTextView subtitle2;

  @NonNull public final ZTextView subtitle2Top;

  @NonNull public final ZTextView subtitleTop;

  @NonNull public final ZTextView title;

  @NonNull public final ZTextView titleTop;

  /**
   * shimmerView and overlay are held as plain View, so callers get only View methods without
   * casting.
   */
  @NonNull public final View shimmerView;

  @NonNull public final View overlay;

  @NonNull public final ImageView centerImage;

  /**
   * Parameters are assigned in order, and ScratchCardBindingImpl passes 24 positional casts that
   * must match this list one for one. Swapping two views of the same type, such as the two
   * CardViews or any two ZTextViews, would still compile but bind the wrong view.
   */
  public ScratchCardBinding(Object _bindingComponent, View _root, RecyclerView bottomCardRv,
      CardView bottomCardView, ZButton button, CardView cardView,
      ZIconFontTextView closeButton, ZIconFontTextView closeButtonTop,
      ConstraintLayout rootLayout,
      ZLottieAnimationView lottieAnimationView, BaseNitroOverlay nitroOverlay,
      FrameLayout overlayContainer, ZRoundedImageView overlayImage, ZTextView overlayTitle,
      ZTextView overlayTitle2, FrameLayout scratchCardSnippet, ZScratchViewV2 scratchView,
      ZTextView subtitle, ZTextView subtitle2, ZTextView subtitle2Top, ZTextView subtitleTop,
      ZTextView title, ZTextView titleTop, View shimmerView, View overlay,
      ImageView centerImage) {
    // The 0 reserves no observed-object slots, consistent with ScratchCardBindingImpl ignoring
    // field changes.
    super(_bindingComponent, _root, 0);
    this.bottomCardRv = bottomCardRv;
    this.bottomCardView = bottomCardView;
    this.button = button;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.closeButtonTop = closeButtonTop;
    this.rootLayout = rootLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.nitroOverlay = nitroOverlay;
    this.overlayContainer = overlayContainer;
    this.overlayImage = overlayImage;
    this.overlayTitle = overlayTitle;
    this.overlayTitle2 = overlayTitle2;
    this.scratchCardSnippet = scratchCardSnippet;
    this.scratchView = scratchView;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.subtitle2Top = subtitle2Top;
    this.subtitleTop = subtitleTop;
    this.title = title;
    this.titleTop = titleTop;
    this.shimmerView = shimmerView;
    this.overlay = overlay;
    this.centerImage = centerImage;
  }
}
