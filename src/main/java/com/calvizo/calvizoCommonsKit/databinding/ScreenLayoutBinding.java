/*
 * Collects the views of a full-screen layout under a ConstraintLayout root: top and bottom frames,
 * linear and list containers, a title text with an animation and a divider, a loading/error
 * overlay, a content container, a footer, a touch-intercepting recycler view, a toolbar and a
 * shimmer view, plus two nested bindings. There is no inflate or bind here; the constructor stores
 * the sixteen parts as given, and getRoot returns the root for the host to attach.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class ScreenLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final FrameLayout topFrame;

  @NonNull public final FrameLayout bottomFrame;

  @NonNull public final LinearLayout linearContainer;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZLottieAnimationView animationView;

  @NonNull public final View divider;

  @NonNull public final LinearLayout listContainer;

  @NonNull public final LoadingErrorOverlay loadingErrorOverlay;

  @NonNull public final ConstraintLayout contentContainer;

  /**
   * A nested binding rather than a view; its own fields give access to a further group of views.
   */
  @NonNull public final ShimmerBinding contentBinding;

  @NonNull public final ConstraintLayout footerLayout;

  @NonNull public final ZTouchInterceptRecyclerView recyclerView;

  @NonNull public final Toolbar toolbar;

  /**
   * Another nested binding, of InfoRowBinding type, whose fields reach the header's views.
   */
  @NonNull public final InfoRowBinding headerBinding;

  @NonNull public final ShimmerView shimmerView;

  /**
   * Sixteen parameters, several sharing a type (three ConstraintLayouts counting the root, two
   * FrameLayouts, two LinearLayouts), so swapping same-typed arguments compiles silently and mixes
   * up the fields.
   */
  public ScreenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
      @NonNull LinearLayout linearContainer, @NonNull ZTextView titleText,
      @NonNull ZLottieAnimationView animationView, @NonNull View divider,
      @NonNull LinearLayout listContainer, @NonNull LoadingErrorOverlay loadingErrorOverlay,
      @NonNull ConstraintLayout contentContainer, @NonNull ShimmerBinding contentBinding,
      @NonNull ConstraintLayout footerLayout,
      @NonNull ZTouchInterceptRecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull InfoRowBinding headerBinding, @NonNull ShimmerView shimmerView) {
    this.rootView = rootView;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.linearContainer = linearContainer;
    this.titleText = titleText;
    this.animationView = animationView;
    this.divider = divider;
    this.listContainer = listContainer;
    this.loadingErrorOverlay = loadingErrorOverlay;
    this.contentContainer = contentContainer;
    this.contentBinding = contentBinding;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.headerBinding = headerBinding;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
