/*
 * Declares the header, toolbar, media, text and bar views of a restaurant page layout, plus a slot
 * for its info-bar view model. Setting that model and all rebinding are left to a concrete
 * subclass. inflate is the entry point: it inflates activity_reviews and wraps the root in
 * RestaurantMenuReviewsBinding, which is a subclass, so every view reaches these final fields
 * through this class's only constructor.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.restaurantkit.databinding.ResInfoNavBarButtonLayoutBaseBinding;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public abstract class RestaurantPageBinding extends ViewDataBinding {

    /**
     * Fixed at class initialisation and unchanged afterwards.
     */
    public static final int DEFAULT_STATE;
    /**
     * This class only declares the field; assigning it is left to setViewModel implementations.
     */
    public RestaurantInfoBarViewModel viewModel;
    @NonNull
    public final ZButton actionButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ZRoundedImageView heroImage;
    @NonNull
    public final ZLottieAnimationView loadingAnimation;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final Container videoContainer;
    @NonNull
    public final Container mediaContainer;
    /**
     * Unlike the other fields this is the child binding of an included layout, not a View.
     */
    @NonNull
    public final ResInfoNavBarButtonLayoutBaseBinding toolbarBinding;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ZTextView subtitleView;
    @NonNull
    public final ZTextView ratingView;
    @NonNull
    public final ZRoundedImageView avatarImage;
    @NonNull
    public final ZIconFontTextView iconView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ZRoundedImageView logoImage;

    static {
        // Because it is assigned in a static block, DEFAULT_STATE is not a compile-time constant,
        // and other classes read it at run time instead of inlining 0.
        DEFAULT_STATE = 0;
    }

    /**
     * Inflates the restaurant page layout without a parent and binds it through
     * RestaurantMenuReviewsBinding, the concrete binding of these fields.
     */
    @NonNull
    public static RestaurantPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes get no parent
        // LayoutParams, and the caller must attach the returned root itself.
        View root = inflater.inflate(R.layout.activity_reviews, null, false);
        // Uses the default DataBindingComponent from DataBindingUtil; this method offers no way to
        // pass another one.
        return new RestaurantMenuReviewsBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /**
     * Takes every view in field order and only stores them; no view is configured here.
     */
    public RestaurantPageBinding(Object bindingComponent, View root, ZButton ActionButton, FrameLayout ContentFrame, CollapsingToolbarLayout CollapsingToolbar, ConstraintLayout HeaderLayout, ZRoundedImageView HeroImage, ZLottieAnimationView LoadingAnimation, LinearLayout InfoContainer, Container VideoContainer, Container MediaContainer, ResInfoNavBarButtonLayoutBaseBinding ToolbarBinding, AppBarLayout AppBar, ZTextView TitleView, CoordinatorLayout CoordinatorLayout, LinearLayout BottomBar, ZTextView SubtitleView, ZTextView RatingView, ZRoundedImageView AvatarImage, ZIconFontTextView IconView, ConstraintLayout ContentLayout, Toolbar Toolbar, ZRoundedImageView LogoImage) {
        // The 2 reserves two observable slots for change listening in the subclass.
        super(bindingComponent, root, 2);
        this.actionButton = ActionButton;
        this.contentFrame = ContentFrame;
        this.collapsingToolbar = CollapsingToolbar;
        this.headerLayout = HeaderLayout;
        this.heroImage = HeroImage;
        this.loadingAnimation = LoadingAnimation;
        this.infoContainer = InfoContainer;
        this.videoContainer = VideoContainer;
        this.mediaContainer = MediaContainer;
        this.toolbarBinding = ToolbarBinding;
        this.appBar = AppBar;
        this.titleView = TitleView;
        this.coordinatorLayout = CoordinatorLayout;
        this.bottomBar = BottomBar;
        this.subtitleView = SubtitleView;
        this.ratingView = RatingView;
        this.avatarImage = AvatarImage;
        this.iconView = IconView;
        this.contentLayout = ContentLayout;
        this.toolbar = Toolbar;
        this.logoImage = LogoImage;
    }
    /**
     * Abstract, so what happens when the info-bar model is set depends entirely on the concrete
     * binding.
     */
    public abstract void setViewModel(RestaurantInfoBarViewModel viewModel);
}
