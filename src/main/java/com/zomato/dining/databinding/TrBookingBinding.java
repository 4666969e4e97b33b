/*
 * Declares the views of the fragment_tr_booking_sdk layout as final, non-null fields of a
 * ViewDataBinding, assigned once by the constructor. Parameters and fields share names and order.
 * The two ZTextView parameters, toolbarSubTitle and toolbarTitle, come last, so swapping them
 * would compile unnoticed.
 */
package com.zomato.dining.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZMultiLineButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract class TrBookingBinding extends ViewDataBinding {
  @NonNull
  public final ZMultiLineButton bottomButton;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final BaseNitroOverlay nitroOverlay;

  /**
   * Root of the layout; TrBookingBindingImpl supplies it from binding slot 0.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvTrBooking;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ZIconFontTextView toolbarArrowBack;

  @NonNull
  public final ZTextView toolbarSubTitle;

  @NonNull
  public final ZTextView toolbarTitle;

  public TrBookingBinding(Object _bindingComponent, View _root,
      ZMultiLineButton bottomButton, FrameLayout bottomContainer,
      BaseNitroOverlay nitroOverlay, ConstraintLayout rootContainer, RecyclerView rvTrBooking,
      ShimmerView shimmerView, Toolbar toolbar, ZIconFontTextView toolbarArrowBack,
      ZTextView toolbarSubTitle, ZTextView toolbarTitle) {
    // Passing 0 registers no observable local fields, so this binding watches nothing for changes.
    super(_bindingComponent, _root, 0);
    this.bottomButton = bottomButton;
    this.bottomContainer = bottomContainer;
    this.nitroOverlay = nitroOverlay;
    this.rootContainer = rootContainer;
    this.rvTrBooking = rvTrBooking;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
    this.toolbarArrowBack = toolbarArrowBack;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
  }
}
