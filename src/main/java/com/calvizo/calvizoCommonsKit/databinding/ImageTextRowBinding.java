/*
 * Holds a LinearLayout root, an inner LinearLayout for content, a plain ImageView icon and a text
 * view. The constructor only stores what it is given and getRoot returns the root, so every lookup
 * of these views happens outside this class.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ImageTextRowBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout content;

  @NonNull public final ImageView iconView;

  @NonNull public final ZTextView textView;

  public ImageTextRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView iconView, @NonNull ZTextView textView) {
    this.rootView = rootView;
    this.content = content;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
