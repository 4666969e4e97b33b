/*
 * Plain holder for a LinearLayout root plus three nested linear layouts and two frame layouts, all
 * passed in through the constructor, since the class has no bind or inflate method. getRoot
 * returns the root for attaching to the view tree, and callers read the other fields directly;
 * same-typed arguments are told apart only by their order.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLinearBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout firstLayout;

  @NonNull public final FrameLayout firstFrame;

  @NonNull public final LinearLayout secondLayout;

  @NonNull public final LinearLayout thirdLayout;

  @NonNull public final FrameLayout secondFrame;

  public FrameLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull FrameLayout firstFrame, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull FrameLayout secondFrame) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstFrame = firstFrame;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.secondFrame = secondFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
