package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.library.zomato.ordering.databinding.LayoutFloatingVideoFullBinding;
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding;
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar;
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBarIndicator;
import com.zomato.android.zcommons.tabbed.widget.HomeViewPager;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

/**
 * Base for the home screen layout. It holds the views and the two nested floating-video bindings,
 * all fixed at construction.
 */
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
    @NonNull
    public final LayoutFloatingVidoeBinding floatingVideoBinding;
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

    /**
     * Parameter order differs from field order, and several parameters share a type (three Views,
     * three FrameLayouts). A swapped argument would still compile, so subclasses must pass views
     * in exactly this order.
     */
    public HomeActivityBinding(Object bindingComponent, View view, BottomNavigationBar bottomNavigationBar, ConstraintLayout contentLayout, BottomNavigationBarIndicator bottomNavigationBarIndicator, View shadowView, FrameLayout fragmentContainer, DrawerLayout drawerLayout, LayoutFloatingVidoeBinding floatingVideoBinding, LayoutFloatingVideoFullBinding floatingVideoFullBinding, FrameLayout miniPlayerContainer, View scrimView, FrameLayout overlayContainer, LinearLayout bottomBarLayout, NitroOverlay nitroOverlay, ShimmerView shimmerView, View statusBarView, ZImageView logoImage, HomeViewPager homeViewPager) {
        // Reserves two observable slots with ViewDataBinding for the subclass to register into.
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
    }
}
