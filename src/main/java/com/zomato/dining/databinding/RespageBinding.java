/*
 * Declares the views of the fragment_respage_v2 layout as final, non-null fields of a
 * ViewDataBinding, assigned once by the constructor from views the subclass has located. Parameter
 * order differs from field order, and the rootContainer parameter is stored in coordinatorRoot, so
 * subclasses must pass arguments in parameter order.
 */
package com.zomato.dining.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZMultiLineButton;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public abstract class RespageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ZMultiLineButton bottomButton1;

  @NonNull
  public final ZMultiLineButton bottomButton2;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Space buttonDummySpace;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Root of the layout, filled from the constructor's rootContainer parameter.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final View header;

  @NonNull
  public final View headerIcons;

  @NonNull
  public final BaseNitroOverlay nitroOverlay;

  @NonNull
  public final Container rvResPage;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final FrameLayout snackbarView;

  @NonNull
  public final FrameLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  public RespageBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, ZMultiLineButton bottomButton1,
      ZMultiLineButton bottomButton2, LinearLayout bottomContainer,
      LinearLayout buttonContainer, Space buttonDummySpace,
      CollapsingToolbarLayout collapsingToolbar, View header, View headerIcons,
      BaseNitroOverlay nitroOverlay, CoordinatorLayout rootContainer, Container rvResPage,
      ShimmerView shimmerView, FrameLayout snackbarView, FrameLayout tabs, Toolbar toolbar) {
    // Passing 0 registers no observable local fields for this binding.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.bottomButton1 = bottomButton1;
    this.bottomButton2 = bottomButton2;
    this.bottomContainer = bottomContainer;
    this.buttonContainer = buttonContainer;
    this.buttonDummySpace = buttonDummySpace;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.headerIcons = headerIcons;
    this.nitroOverlay = nitroOverlay;
    // This is the only field named differently from its parameter. Several parameters share a
    // type, such as the two ZMultiLineButton, two LinearLayout, two View and two FrameLayout ones,
    // so a swapped argument would still compile.
    this.coordinatorRoot = rootContainer;
    this.rvResPage = rvResPage;
    this.shimmerView = shimmerView;
    this.snackbarView = snackbarView;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }
}
