/*
 * Inflates lottie_layout and gathers its thirteen required children into one object: a divider,
 * content, container, footer and second-subtitle layouts, a lottie image and an animation view,
 * plus title, subtitle, caption, icon, price and second-subtitle texts. inflate creates the view
 * tree and may attach it, then delegates to bind, which also serves views inflated elsewhere. Any
 * missing child stops binding and throws, so a partly bound object is never returned.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.lottie.ZLottieImageView;

public final class LottieLayoutBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  /**
   * Typed as plain View, so the divider id may sit on any widget class without a cast failure.
   */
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
   * A layout and a text view for a second subtitle line; bind requires both like every other
   * field.
   */
  @NonNull public final LinearLayout layoutSubtitle2;
  @NonNull public final ZTextView subtitle2Text;

  public LottieLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout contentLayout, @NonNull ZLottieImageView lottieImage,
      @NonNull ConstraintLayout containerLayout, @NonNull ZLottieAnimationView animationView,
      @NonNull ZTextView titleText, @NonNull ZTextView subtitleText,
      @NonNull ZTextView captionText, @NonNull ZIconFontTextView iconText,
      @NonNull ZTextView priceText, @NonNull LinearLayout footerLayout, @NonNull LinearLayout layoutSubtitle2, @NonNull ZTextView subtitle2Text) {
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
    this.layoutSubtitle2 = layoutSubtitle2;
    this.subtitle2Text = subtitle2Text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the parent supplies layout params but the tree
    // is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.lottie_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; addView on null throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // Binding runs after attaching, so when a child is missing the root is already in parent by
    // the time the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up every view by id under the given root; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static LottieLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's argument order; e.g. if caption_text is absent, the seven
    // views before it were found, the five after it are never looked up, and the message names
    // caption_text.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lottie_image;
      // The lookup's target type comes from the declared variable, so a view of the wrong class
      // under this id throws ClassCastException rather than breaking out.
      ZLottieImageView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      ZLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.title_text;
      ZTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      ZTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      ZTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.icon_text;
      ZIconFontTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.price_text;
      ZTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.layout_subtitle2;
      LinearLayout layoutSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle2_text;
      ZTextView subtitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2Text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a root of another type fails only after all
      // thirteen children were found.
      return new LottieLayoutBinding((LinearLayout) rootView, divider, contentLayout, lottieImage, containerLayout, animationView, titleText, subtitleText, captionText, iconText, priceText, footerLayout, layoutSubtitle2, subtitle2Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
