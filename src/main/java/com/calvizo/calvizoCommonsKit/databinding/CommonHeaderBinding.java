package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The shared page header included by other layouts; only its root is looked up.
 */
public final class CommonHeaderBinding implements ViewBinding {

  @NonNull public final View rootView;

  public CommonHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderBinding bind(@NonNull View rootView) {
    return new CommonHeaderBinding(rootView);
  }
}
