package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The root is typed as a plain view, unlike most bindings here, so callers get no layout type from
 * it.
 */
public final class ProductCardBinding2 implements ViewBinding {

  @NonNull public final View rootView;

  @NonNull public final FrameLayout frame;

  @NonNull public final ZRoundedImageView imageView;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZTextView subtitleText;

  @NonNull public final ZTextView priceText;

  /**
   * Title, subtitle and price share a type; their order in the call decides each field.
   */
  public ProductCardBinding2(@NonNull View rootView, @NonNull FrameLayout frame,
      @NonNull ZRoundedImageView imageView, @NonNull ZTextView titleText,
      @NonNull ZTextView subtitleText, @NonNull ZTextView priceText) {
    this.rootView = rootView;
    this.frame = frame;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
