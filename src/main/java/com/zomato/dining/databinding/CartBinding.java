/*
 * Holds final references to every view of one screen: the app bar and toolbars, the amount input,
 * the list, the ribbon, the bottom button area, the overlays, and the loading and failure views.
 * It has no variables and observes no fields. A concrete subclass such as ZomatoPayCartBinding
 * finds each view in the inflated hierarchy and passes them all to the single constructor, which
 * only stores them. Callers then read these fields directly instead of looking views up by id.
 */
package com.zomato.dining.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4;
import com.zomato.ui.lib.snippets.GenericCartButton;

/**
 * Abstract, so it is only built through a subclass that maps the hierarchy. Each field is assigned
 * once in the constructor and never reassigned.
 */
public abstract class CartBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;
  
  @NonNull
  public final LinearLayout bottomContainer;
  
  @NonNull
  public final View bottomShadow;
  
  @NonNull
  public final ZButtonWithLoader buttonWithLoader;
  
  @NonNull
  public final CardView cardBottomContainer;
  
  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;
  
  /**
   * ZomatoPayCartBinding takes this from mapped slot 1 and clears its tag after this constructor
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  
  @NonNull
  public final GenericCartButton genericCartButton;
  
  @NonNull
  public final ZInputTextType4 inputAmountView;
  
  @NonNull
  public final LinearLayout llIcons;
  
  @NonNull
  public final BaseNitroOverlay nitroOverlay;
  
  @NonNull
  public final FrameLayout noCvvFlowContainer;
  
  @NonNull
  public final View payBillAnimContainer;
  
  /**
   * In ZomatoPayCartBinding this is mapped slot 2, the container that holds the included
   * payment-failure layout bound at slot 4; its tag is cleared there too.
   */
  @NonNull
  public final FrameLayout frameContainer;
  
  @NonNull
  public final ZTextView processingPaymentText;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final LinearLayout refreshProgressContainer;
  
  @NonNull
  public final LinearLayout ribbonContainer;
  
  @NonNull
  public final ZRoundedImageView ribbonImage;
  
  @NonNull
  public final ZTextView ribbonTextView;
  
  @NonNull
  public final ZTextView ribbonTopTextView;
  
  @NonNull
  public final ShimmerView shimmerView;
  
  /**
   * stickyToolbar and toolbar share the Toolbar type, so the compiler cannot tell them apart; the
   * subclass must pass slots 13 and 5 in this parameter order.
   */
  @NonNull
  public final Toolbar stickyToolbar;
  
  @NonNull
  public final ZLottieAnimationView successConfetti;
  
  @NonNull
  public final Toolbar toolbar;
  
  @NonNull
  public final ZIconFontTextView toolbarArrowBack;
  
  @NonNull
  public final ZTextView toolbarSubTitle;
  
  @NonNull
  public final ZTextView toolbarTitle;
  
  @NonNull
  public final LinearLayout topStickyContainer;
  
  /**
   * From here on most fields are plain View or ZTextView, so a swapped constructor argument still
   * compiles and only shows up as the wrong view being used.
   */
  @NonNull
  public final ZLottieAnimationView alertAnchor;
  
  @NonNull
  public final View failView;
  
  @NonNull
  public final View overlayView;
  
  @NonNull
  public final View ribbonTopBackground;
  
  @NonNull
  public final View infoBanner;
  
  @NonNull
  public final View paymentFailureContainer;

  @NonNull
  public final View overlayContainer;

  @NonNull
  public final ZTextView titleText;

  @NonNull
  public final ZTextView subtitleText;

  @NonNull
  public final View overlayBackground;

  @NonNull
  public final View ribbonView;

  @NonNull
  public final View ribbonHeader;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final View contentView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View bottomSpace;
  
  /**
   * Takes the root plus one view per field, in field order, and assigns each to the field of the
   * same name; it does no lookup, casting or validation of its own.
   */
  public CartBinding(Object bindingComponent, View root, AppBarLayout appbar, LinearLayout bottomContainer, View bottomShadow, ZButtonWithLoader buttonWithLoader, CardView cardBottomContainer, CollapsingToolbarLayout collapseToolbar, CoordinatorLayout coordinatorLayout, GenericCartButton genericCartButton, ZInputTextType4 inputAmountView, LinearLayout llIcons, BaseNitroOverlay nitroOverlay, FrameLayout noCvvFlowContainer, View payBillAnimContainer, FrameLayout frameContainer, ZTextView processingPaymentText, RecyclerView recyclerView, LinearLayout refreshProgressContainer, LinearLayout ribbonContainer, ZRoundedImageView ribbonImage, ZTextView ribbonTextView, ZTextView ribbonTopTextView, ShimmerView shimmerView, Toolbar stickyToolbar, ZLottieAnimationView successConfetti, Toolbar toolbar, ZIconFontTextView toolbarArrowBack, ZTextView toolbarSubTitle, ZTextView toolbarTitle, LinearLayout topStickyContainer, ZLottieAnimationView alertAnchor, View failView, View overlayView, View ribbonTopBackground, View infoBanner, View paymentFailureContainer, View overlayContainer, ZTextView titleText, ZTextView subtitleText, View overlayBackground, View ribbonView, View ribbonHeader, View bottomBar, View contentView, View loadingView, View bottomSpace) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked, which is why
    // subclasses can return false from onFieldChange.
    super(bindingComponent, root, 0);
    this.appbar = appbar;
    this.bottomContainer = bottomContainer;
    this.bottomShadow = bottomShadow;
    this.buttonWithLoader = buttonWithLoader;
    this.cardBottomContainer = cardBottomContainer;
    this.collapseToolbar = collapseToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.genericCartButton = genericCartButton;
    this.inputAmountView = inputAmountView;
    this.llIcons = llIcons;
    this.nitroOverlay = nitroOverlay;
    this.noCvvFlowContainer = noCvvFlowContainer;
    this.payBillAnimContainer = payBillAnimContainer;
    this.frameContainer = frameContainer;
    this.processingPaymentText = processingPaymentText;
    this.recyclerView = recyclerView;
    this.refreshProgressContainer = refreshProgressContainer;
    this.ribbonContainer = ribbonContainer;
    this.ribbonImage = ribbonImage;
    this.ribbonTextView = ribbonTextView;
    this.ribbonTopTextView = ribbonTopTextView;
    this.shimmerView = shimmerView;
    this.stickyToolbar = stickyToolbar;
    this.successConfetti = successConfetti;
    this.toolbar = toolbar;
    this.toolbarArrowBack = toolbarArrowBack;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
    this.topStickyContainer = topStickyContainer;
    this.alertAnchor = alertAnchor;
    this.failView = failView;
    this.overlayView = overlayView;
    this.ribbonTopBackground = ribbonTopBackground;
    this.infoBanner = infoBanner;
    this.paymentFailureContainer = paymentFailureContainer;
    this.overlayContainer = overlayContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlayBackground = overlayBackground;
    this.ribbonView = ribbonView;
    this.ribbonHeader = ribbonHeader;
    this.bottomBar = bottomBar;
    this.contentView = contentView;
    this.loadingView = loadingView;
    this.bottomSpace = bottomSpace;
  }
}
