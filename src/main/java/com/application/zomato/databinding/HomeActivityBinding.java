/*
 * Abstract binding for the home screen layout, holding as final fields the bottom navigation bar,
 * drawer, view pager, floating video includes, overlay, shimmer and several container views. The
 * constructor receives each view once and then assigns most of them to more fields. Many field
 * names therefore point at one shared object, and a change made through any of them shows through
 * all of them. The top image is wrapped in a ViewBinding lambda rather than kept as a plain view.
 * No binding logic lives here.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.library.zomato.ordering.databinding.LayoutFloatingVideoFullBinding;
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar;
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBarIndicator;
import com.zomato.android.zcommons.tabbed.widget.HomeViewPager;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract class HomeActivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationBar bottomNavigationBar;
    @NonNull
    public final LinearLayout bottomBarLayout;
    @NonNull
    public final BottomNavigationBarIndicator bottomNavigationBarIndicator;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * The included floating-video layout binding; five further fields hold this same object.
     */
    @NonNull
    public final LayoutFloatingVidoeBinding floatingVideoBinding;
    /**
     * The full-size floating-video include; four alias fields share this object.
     */
    @NonNull
    public final LayoutFloatingVideoFullBinding floatingVideoFullBinding;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final HomeViewPager homeViewPager;
    @NonNull
    public final ZImageView logoImage;
    @NonNull
    public final FrameLayout miniPlayerContainer;
    @NonNull
    public final NitroOverlay nitroOverlay;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final View scrimView;
    @NonNull
    public final ShimmerView shimmerView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final View statusBarView;
    /** The top image block (id top_image) whose root fades in while the home header animates. */
    @NonNull
    public final ViewBinding topImage;

    // The home screen's code reaches several views under a second name. Each alias below holds
    // the same view or included binding as the field named in its assignment.
    @NonNull
    public final HomeViewPager viewPager;
    @NonNull
    public final LayoutFloatingVidoeBinding floatingVideo;
    @NonNull
    public final LayoutFloatingVidoeBinding floatingPipContainer;
    @NonNull
    public final LayoutFloatingVidoeBinding pipContainer;
    @NonNull
    public final LayoutFloatingVidoeBinding contentContainer;
    @NonNull
    public final LayoutFloatingVidoeBinding incFloatingVideo;
    @NonNull
    public final LayoutFloatingVideoFullBinding floatingVideoFull;
    @NonNull
    public final LayoutFloatingVideoFullBinding floatingTabContainer;
    @NonNull
    public final LayoutFloatingVideoFullBinding pipContainerAlternate;
    @NonNull
    public final LayoutFloatingVideoFullBinding videoContainer;
    @NonNull
    public final BottomNavigationBar bottomNavigationView;
    @NonNull
    public final BottomNavigationBar bottomBar;
    @NonNull
    public final BottomNavigationBar bottomNavigation;
    @NonNull
    public final BottomNavigationBar tabsContainer;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final ConstraintLayout tabBackgroundContainer;
    @NonNull
    public final View tabBackgroundView;
    /**
     * Same object as nitroOverlay, but typed with NitroOverlayData; the raw-typed constructor
     * parameter is assigned to it unchecked.
     */
    @NonNull
    public final NitroOverlay<NitroOverlayData> nitroOverlayView;
    /**
     * The overlay again, seen only as a plain View.
     */
    @NonNull
    public final View nitroContainer;
    @NonNull
    public final ShimmerView shimmerLayout;
    @NonNull
    public final ZImageView trailingImage;
    @NonNull
    public final View goldToggleView;
    @NonNull
    public final View goldToggleContainer;
    @NonNull
    public final FrameLayout floatingViewContainer;
    @NonNull
    public final View floatingContainer;
    @NonNull
    public final View headerContainer;
    @NonNull
    public final View appBar;
    @NonNull
    public final View offsetView;
    /**
     * Unlike the aliases above it, this holds the layout root passed to the constructor, not one
     * of its child views.
     */
    @NonNull
    public final View rootContainer;
    /**
     * Refers to fragmentContainer, not to drawerLayout.
     */
    @NonNull
    public final FrameLayout navigationDrawer;

    /**
     * Parameters arrive in an order unlike the field declarations, so callers must match this
     * signature position by position. Swapping two views of the same type, such as the
     * FrameLayouts or the plain Views, compiles but binds the wrong view.
     */
    public HomeActivityBinding(Object bindingComponent, View view, BottomNavigationBar bottomNavigationBar, ConstraintLayout contentLayout, BottomNavigationBarIndicator bottomNavigationBarIndicator, View shadowView, FrameLayout fragmentContainer, DrawerLayout drawerLayout, LayoutFloatingVidoeBinding floatingVideoBinding, LayoutFloatingVideoFullBinding floatingVideoFullBinding, FrameLayout miniPlayerContainer, View scrimView, FrameLayout overlayContainer, LinearLayout bottomBarLayout, NitroOverlay nitroOverlay, ShimmerView shimmerView, View statusBarView, ZImageView logoImage, HomeViewPager homeViewPager, View tabBackgroundView, View topImageView) {
        // Two observed-field slots are reserved.
        super(bindingComponent, view, 2);
        this.bottomNavigationBar = bottomNavigationBar;
        this.contentLayout = contentLayout;
        this.bottomNavigationBarIndicator = bottomNavigationBarIndicator;
        this.shadowView = shadowView;
        this.fragmentContainer = fragmentContainer;
        this.drawerLayout = drawerLayout;
        this.floatingVideoBinding = floatingVideoBinding;
        this.floatingVideoFullBinding = floatingVideoFullBinding;
        this.miniPlayerContainer = miniPlayerContainer;
        this.scrimView = scrimView;
        this.overlayContainer = overlayContainer;
        this.bottomBarLayout = bottomBarLayout;
        this.nitroOverlay = nitroOverlay;
        this.shimmerView = shimmerView;
        this.statusBarView = statusBarView;
        this.logoImage = logoImage;
        this.homeViewPager = homeViewPager;
        this.viewPager = homeViewPager;
        this.floatingVideo = floatingVideoBinding;
        this.floatingPipContainer = floatingVideoBinding;
        this.pipContainer = floatingVideoBinding;
        this.contentContainer = floatingVideoBinding;
        this.incFloatingVideo = floatingVideoBinding;
        this.floatingVideoFull = floatingVideoFullBinding;
        this.floatingTabContainer = floatingVideoFullBinding;
        this.pipContainerAlternate = floatingVideoFullBinding;
        this.videoContainer = floatingVideoFullBinding;
        this.bottomNavigationView = bottomNavigationBar;
        this.bottomBar = bottomNavigationBar;
        this.bottomNavigation = bottomNavigationBar;
        this.tabsContainer = bottomNavigationBar;
        this.bottomContainer = contentLayout;
        this.tabBackgroundContainer = contentLayout;
        // tabBackgroundView comes from its own parameter rather than aliasing another field.
        this.tabBackgroundView = tabBackgroundView;
        // ViewBinding has the single method getRoot, so this lambda builds a binding whose root is
        // always topImageView; callers reach the view through topImage.getRoot().
        this.topImage = () -> topImageView;
        this.nitroOverlayView = nitroOverlay;
        // nitroContainer keeps only the View type of the overlay, so overlay-specific calls need
        // nitroOverlay or nitroOverlayView.
        this.nitroContainer = nitroOverlay;
        this.shimmerLayout = shimmerView;
        this.trailingImage = logoImage;
        // goldToggleView and goldToggleContainer both refer to scrimView.
        this.goldToggleView = scrimView;
        this.goldToggleContainer = scrimView;
        this.floatingViewContainer = miniPlayerContainer;
        this.floatingContainer = miniPlayerContainer;
        this.headerContainer = overlayContainer;
        this.appBar = overlayContainer;
        // offsetView refers to statusBarView.
        this.offsetView = statusBarView;
        this.rootContainer = view;
        this.navigationDrawer = fragmentContainer;
    }
}
