package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Exposes only the root; the two text views passed in are dropped, so callers must look them up
 * again if needed.
 */
public final class TextLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  // The text views are accepted but not kept as fields.
  public TextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView textView,
      @NonNull ZTextView secondTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
