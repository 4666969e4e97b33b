package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The header laid over the map in FrameContainerBinding; no code reaches views inside it, so it
 * holds only its root.
 */
public final class MapHeaderBinding implements ViewBinding {

  @NonNull public final View rootView;

  public MapHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
