/*
 * Declares the views of the offer wall layout as final, non-null fields of a ViewDataBinding, set
 * once by the constructor from views the subclass has already located. The constructor's parameter
 * order differs from the field order, so subclasses must pass views in parameter order. The promo
 * edit text arrives as editText and is stored in promoEditText.
 */
package com.zomato.dining.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.android.nitro.editText.PromoEditText;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract class OfferWallBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout editTextContainer;

  @NonNull
  public final BaseNitroOverlay nitroOverlay;

  @NonNull
  public final PromoEditText promoEditText;

  @NonNull
  public final ZTextView promoSubtitle;

  /**
   * Root of the layout; OfferWallBindingImpl supplies it from binding slot 0.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ZTouchInterceptRecyclerView rvDiningOffer;

  @NonNull
  public final View shadow;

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

  public OfferWallBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, PromoEditText editText,
      FrameLayout editTextContainer, BaseNitroOverlay nitroOverlay, ZTextView promoSubtitle,
      ConstraintLayout rootContainer, ZTouchInterceptRecyclerView rvDiningOffer, View shadow,
      ShimmerView shimmerView, Toolbar toolbar, ZIconFontTextView toolbarArrowBack,
      ZTextView toolbarSubTitle, ZTextView toolbarTitle) {
    // The third argument is 0, so the binding registers no observable local fields and has nothing
    // to watch for changes.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    // This is the only field whose name differs from its parameter. An argument placed in the
    // wrong position would still compile whenever the types match, as with the three ZTextView
    // parameters promoSubtitle, toolbarSubTitle and toolbarTitle.
    this.promoEditText = editText;
    this.editTextContainer = editTextContainer;
    this.nitroOverlay = nitroOverlay;
    this.promoSubtitle = promoSubtitle;
    this.rootContainer = rootContainer;
    this.rvDiningOffer = rvDiningOffer;
    this.shadow = shadow;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
    this.toolbarArrowBack = toolbarArrowBack;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
  }
}
