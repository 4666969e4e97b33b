/*
 * Holds direct references to the views of a bottom bar layout so callers can reach them without
 * repeated lookups. The constructor only stores the eleven views and one nested binding it
 * receives. It does no lookup or checks of its own, so whoever builds it must pass views found in
 * the same inflated tree. getRoot hands back the outer LinearLayout, which is the view to attach
 * to a parent.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.snippets.GenericCartButton;

public final class CartBottomBarBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ZSeparator separator;

  @NonNull public final LinearLayout bottomContainer;

  /**
   * A nested binding rather than a view; reach the header's own root view through its getRoot.
   */
  @NonNull public final SingleContainerBinding headerBinding;

  @NonNull public final ZIconFontTextView titleIcon;

  @NonNull public final FrameLayout leftContainer;

  @NonNull public final FrameLayout rightContainer;

  @NonNull public final GenericCartButton cartButton;

  @NonNull public final LinearLayout contentContainer;

  @NonNull public final LoadingErrorOverlay errorOverlay;

  @NonNull public final ZTouchInterceptRecyclerView itemsRecycler;

  @NonNull public final ZTextView titleText;

  public CartBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ZSeparator separator,
      @NonNull LinearLayout bottomContainer, @NonNull SingleContainerBinding headerBinding,
      @NonNull ZIconFontTextView titleIcon, @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout rightContainer, @NonNull GenericCartButton cartButton,
      @NonNull LinearLayout contentContainer, @NonNull LoadingErrorOverlay errorOverlay,
      @NonNull ZTouchInterceptRecyclerView itemsRecycler, @NonNull ZTextView titleText) {
    // Every field is final and set only here, so a binding points at the same view objects for its
    // whole life.
    this.rootView = rootView;
    this.separator = separator;
    this.bottomContainer = bottomContainer;
    this.headerBinding = headerBinding;
    this.titleIcon = titleIcon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.cartButton = cartButton;
    this.contentContainer = contentContainer;
    this.errorOverlay = errorOverlay;
    this.itemsRecycler = itemsRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returned typed as View, as the ViewBinding contract asks, even though the field is a
    // LinearLayout.
    return rootView;
  }

}
