/*
 * Abstract binding for the restaurant page screen. It exposes the coordinator layout, the app bar
 * with its collapsing toolbar, toolbar and icons, the media container, the tab snippet, the
 * content frame and a nested carousel binding, and it holds a SnippetRestaurantViewModel. It only
 * stores the references handed to its constructor and leaves setViewModel to subclasses.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel;
import com.zomato.ui.android.databinding.RestaurantCarouselBinding;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView;

public abstract class RestaurantPageBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * A child binding object rather than a plain view; the carousel's own views are reached
     * through it.
     */
    @NonNull
    public final RestaurantCarouselBinding contentBinding;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final View separatorView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final BaseTabSnippetView tabSnippet;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final Container mediaContainer;
    @NonNull
    public final ZIconFontTextView backIcon;
    @NonNull
    public final ZIconFontTextView shareIcon;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ZIconFontTextView favoriteIcon;
    /**
     * Public and mutable; stays null until something assigns it.
     */
    public SnippetRestaurantViewModel viewModel;

    public RestaurantPageBinding(Object bindingComponent, View root, CollapsingToolbarLayout collapsingToolbar, RestaurantCarouselBinding contentBinding, CoordinatorLayout coordinatorLayout, View separatorView, FrameLayout contentFrame, BaseTabSnippetView tabSnippet, AppBarLayout appBar, ZTextView titleText, Container mediaContainer, ZIconFontTextView backIcon, ZIconFontTextView shareIcon, Toolbar toolbar, ZIconFontTextView favoriteIcon) {
        // Reserves two observable local field slots; each argument is then stored as given,
        // without checks.
        super(bindingComponent, root, 2);
        this.collapsingToolbar = collapsingToolbar;
        this.contentBinding = contentBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.separatorView = separatorView;
        this.contentFrame = contentFrame;
        this.tabSnippet = tabSnippet;
        this.appBar = appBar;
        this.titleText = titleText;
        this.mediaContainer = mediaContainer;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.toolbar = toolbar;
        this.favoriteIcon = favoriteIcon;
    }

    /**
     * Code that holds only this abstract type binds the page's model through this method.
     */
    public abstract void setViewModel(SnippetRestaurantViewModel viewModel);
}
