package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of one inflated layout; every field is final and set once, so the binding never
 * tracks views added or replaced later.
 */
public final class IconTextLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout container;

  @NonNull public final ZIconFontTextView primaryIcon;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZIconFontTextView secondaryIcon;

  public IconTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ZIconFontTextView primaryIcon,
      @NonNull ZTextView titleText, @NonNull ZIconFontTextView secondaryIcon) {
    this.rootView = rootView;
    this.container = container;
    this.primaryIcon = primaryIcon;
    this.titleText = titleText;
    this.secondaryIcon = secondaryIcon;
  }

  /**
   * The root is the view to attach to a parent; the other fields are descendants of it or the root
   * itself.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
