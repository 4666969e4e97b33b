/*
 * Holds a LinearLayout root with a rounded image and two text views for title and subtitle. There
 * is no bind or inflate here, so a caller must find the views and pass them to the constructor,
 * which stores them as given. getRoot returns the root row.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ImageTextBinding2 implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ZRoundedImageView imageView;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZTextView subtitleText;

  public ImageTextBinding2(@NonNull LinearLayout rootView,
      @NonNull ZRoundedImageView imageView, @NonNull ZTextView titleText,
      @NonNull ZTextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
