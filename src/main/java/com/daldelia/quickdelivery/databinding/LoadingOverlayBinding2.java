/*
 * Holds the views of a layout with a ConstraintLayout root: a button, an icon text view, a loading
 * and error overlay, and a RecyclerView. The constructor only stores what it is given, without
 * lookup or checks, and getRoot returns the ConstraintLayout so the tree can be attached to a
 * parent.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public final class LoadingOverlayBinding2 implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ZButton button;

  @NonNull public final ZIconFontTextView iconView;

  @NonNull public final LoadingErrorOverlay errorOverlay;

  @NonNull public final RecyclerView recyclerView;

  public LoadingOverlayBinding2(@NonNull ConstraintLayout rootView, @NonNull ZButton button,
      @NonNull ZIconFontTextView iconView, @NonNull LoadingErrorOverlay errorOverlay,
      @NonNull RecyclerView recyclerView) {
    // Every field is final and assigned once here, so the references never change after
    // construction.
    this.rootView = rootView;
    this.button = button;
    this.iconView = iconView;
    this.errorOverlay = errorOverlay;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
