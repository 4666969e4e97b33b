package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only rootView is kept; the two child bindings passed in are accepted but not stored.
 */
public final class CartSheetBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  public CartSheetBinding(@NonNull LinearLayout rootView, @NonNull GenericCartButtonBinding cartButton, @NonNull InformationStripBinding informationStrip) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
