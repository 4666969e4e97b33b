/*
 * Holds the views of a footer layout: its LinearLayout root, a body container, a ConstraintLayout
 * footer, a message text view and a nested binding from a shared kit. Only the constructor fills
 * it, and it does no lookup, so callers must pass views from one inflated tree. getRoot returns
 * the root LinearLayout.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.IncludedLayoutBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class IncludedFooterBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final IncludedLayoutBinding includedBinding;

  @NonNull public final LinearLayout bodyContainer;

  @NonNull public final ConstraintLayout footerLayout;

  @NonNull public final ZTextView messageText;

  public IncludedFooterBinding(@NonNull LinearLayout rootView,
      @NonNull IncludedLayoutBinding includedBinding,
      @NonNull LinearLayout bodyContainer, @NonNull ConstraintLayout footerLayout,
      @NonNull ZTextView messageText) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
    this.bodyContainer = bodyContainer;
    this.footerLayout = footerLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
