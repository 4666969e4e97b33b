/*
 * Groups a frame layout root with an inner frame and two nested bindings, one for a map header and
 * one for a map frame, so callers reach the inner views through those bindings. It has no bind or
 * inflate of its own; whatever constructs it must supply all four parts.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final FrameLayout frame;

  @NonNull public final MapHeaderBinding headerBinding;

  @NonNull public final MapFrameBinding mapBinding;

  public FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull MapHeaderBinding headerBinding, @NonNull MapFrameBinding mapBinding) {
    this.rootView = rootView;
    this.frame = frame;
    this.headerBinding = headerBinding;
    this.mapBinding = mapBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
