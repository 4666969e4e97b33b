/*
 * Holds a LinearLayout root with two ZSeparator views, two plain divider views and a container,
 * all passed in through the constructor; no lookup happens here. Because the two separators share
 * a type, and so do the two dividers, only argument order tells each pair apart.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZSeparator;

public final class SeparatorLayoutBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ZSeparator firstSeparator;

  @NonNull public final View firstDivider;

  @NonNull public final LinearLayout container;

  @NonNull public final View secondDivider;

  @NonNull public final ZSeparator secondSeparator;

  public SeparatorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZSeparator firstSeparator, @NonNull View firstDivider,
      @NonNull LinearLayout container, @NonNull View secondDivider,
      @NonNull ZSeparator secondSeparator) {
    this.rootView = rootView;
    this.firstSeparator = firstSeparator;
    this.firstDivider = firstDivider;
    this.container = container;
    this.secondDivider = secondDivider;
    this.secondSeparator = secondSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
