/*
 * Wraps a layout that exposes only its LinearLayout root and no child views; CartBottomBarBinding
 * keeps one as its headerBinding.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleContainerBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  public SingleContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
