/*
 * Holds typed references to the views of the restaurant activity layout, plus a slot for a
 * RestaurantInfoBarViewModel. The constructor takes the views marked non-null as arguments. It
 * then looks up the optional ones by id under the root view, so any id missing from the inflated
 * layout leaves its field null. A nested binding for the bottom buttons comes from the view with
 * id bottom_buttons. inflate builds the whole tree from activity_restaurant. Concrete subclasses
 * implement setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public abstract class ActivityRestaurantBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  /**
   * Starts null; no code here assigns it.
   */
  public RestaurantInfoBarViewModel mViewModel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ZTextView actionText;

  @NonNull
  public final ZRoundedImageView avatarImage;

  @NonNull
  public final ZRoundedImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ZRoundedImageView headerImage;

  @NonNull
  public final ZIconFontTextView iconText;

  @NonNull
  public final ZLottieAnimationView loadingAnimation;

  /**
   * Passed in as the binding of an included layout rather than a single view, so the included
   * views are reached through this object.
   */
  @NonNull
  public final ResInfoNavBarButtonLayoutBaseBinding menuThumbInclude;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Container scrollContainer;

  @NonNull
  public final ZTextView subtitleText;

  @NonNull
  public final ZTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This and the following nullable fields come from findViewById after the required views are
   * set. Each is null when the inflated layout has no view with that id, so callers must check
   * before use.
   */
  @Nullable
  public final LinearLayout snippetsHolder;

  @Nullable
  public final ZIconFontTextView backIcon;

  @Nullable
  public final Container resRvContainer;

  @Nullable
  public final View bgMediaView;

  @Nullable
  public final ZRoundedImageView mediaImageView;

  @Nullable
  public final ZLottieAnimationView lottieMediaView;

  @Nullable
  public final ZTextView toolbarTitle;

  @Nullable
  public final ZRoundedImageView toolbarHeaderImage;

  @Nullable
  public final ZTextView toolbarTitleContainer;

  @Nullable
  public final View topBackground;

  @Nullable
  public final ConstraintLayout bottomContainer;

  @Nullable
  public final ZIconFontTextView iconFont;

  @Nullable
  public final ZRoundedImageView topImageView;

  @Nullable
  public final ZRoundedImageView bgImage;

  @Nullable
  public final ZLottieAnimationView bgLottie;

  @Nullable
  public final View bgOverlay;

  @Nullable
  public final View statusBarView;

  @Nullable
  public final ConstraintLayout headerContainer;

  /**
   * Unlike the fields above it carries no nullability annotation; it is made by binding the view
   * found under bottom_buttons.
   */
  public final LayoutResBottomButtonsBinding bottomButtons;

  public ActivityRestaurantBinding(Object _bindingComponent, View _root,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout contentLayout,
      ZRoundedImageView avatarImage, ZLottieAnimationView loadingAnimation,
      LinearLayout bottomLayout, Container scrollContainer,
      ResInfoNavBarButtonLayoutBaseBinding menuThumbInclude, AppBarLayout appBar,
      ZTextView actionText, CoordinatorLayout coordinatorLayout, LinearLayout footerLayout,
      ZTextView subtitleText, ZTextView titleText, ZRoundedImageView backgroundImage,
      ZIconFontTextView iconText, ConstraintLayout rootLayout, Toolbar toolbar,
      ZRoundedImageView headerImage) {
    // The third argument is the number of observable local fields ViewDataBinding tracks for this
    // binding.
    super(_bindingComponent, _root, 2);
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.loadingAnimation = loadingAnimation;
    this.bottomLayout = bottomLayout;
    this.scrollContainer = scrollContainer;
    this.menuThumbInclude = menuThumbInclude;
    this.appBar = appBar;
    this.actionText = actionText;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.backgroundImage = backgroundImage;
    this.iconText = iconText;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.headerImage = headerImage;
    // Each lookup searches the whole view tree under _root, so a matching id inside a nested
    // layout is found too.
    this.snippetsHolder = _root.findViewById(R.id.snippets_holder);
    this.backIcon = _root.findViewById(R.id.back_icon);
    this.resRvContainer = _root.findViewById(R.id.res_rv_container);
    this.bgMediaView = _root.findViewById(R.id.bg_media_view);
    this.mediaImageView = _root.findViewById(R.id.media_image_view);
    this.lottieMediaView = _root.findViewById(R.id.lottie_media_view);
    this.toolbarTitle = _root.findViewById(R.id.toolbar_title);
    this.toolbarHeaderImage = _root.findViewById(R.id.toolbar_header_image);
    this.toolbarTitleContainer = _root.findViewById(R.id.toolbar_title_container);
    this.topBackground = _root.findViewById(R.id.top_background);
    this.bottomContainer = _root.findViewById(R.id.bottom_container);
    this.iconFont = _root.findViewById(R.id.icon_font);
    this.topImageView = _root.findViewById(R.id.top_image_view);
    this.bgImage = _root.findViewById(R.id.bg_image);
    this.bgLottie = _root.findViewById(R.id.bg_lottie);
    this.bgOverlay = _root.findViewById(R.id.bg_overlay);
    this.statusBarView = _root.findViewById(R.id.status_bar_view);
    this.headerContainer = _root.findViewById(R.id.header_container);
    this.bottomButtons = LayoutResBottomButtonsBinding.bind(_root.findViewById(R.id.bottom_buttons));
  }

  @NonNull
  public static ActivityRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a parent. The default DataBindingComponent supplies the binding component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_restaurant, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implemented by the concrete binding for the inflated layout; a null view model is allowed.
   */
  public abstract void setViewModel(@Nullable RestaurantInfoBarViewModel viewModel);
}
