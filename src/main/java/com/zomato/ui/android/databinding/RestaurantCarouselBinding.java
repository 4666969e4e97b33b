/*
 * Declares the views of a restaurant carousel layout and a RestaurantCarouselViewModel field that
 * is set through the abstract setViewModel. The views are header texts and images, a background
 * image, a recycler view, a pager with its page indicator, arrow icons and an action button. The
 * static inflate method builds an instance from restaurant_photos_container through
 * DataBindingUtil, which returns the concrete subclass registered for that layout.
 */
package com.zomato.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2;

public abstract class RestaurantCarouselBinding extends ViewDataBinding {
    /**
     * Fixed at 0 by the static initialiser below.
     */
    public static final int NO_ID;
    /**
     * Null until a concrete subclass assigns it.
     */
    public RestaurantCarouselViewModel viewModel;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ZRoundedImageView headerImage;
    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;
    @NonNull
    public final LinearLayout headerRightLayout;
    @NonNull
    public final ZTextView headerLeftIconText;
    @NonNull
    public final ZTextView headerTitleText;
    @NonNull
    public final LinearLayout headerTextLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final OverflowPagerIndicatorV2 pageIndicator;
    @NonNull
    public final ZTextView actionButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final IconFont rightArrowIcon;
    @NonNull
    public final IconFont leftArrowIcon;
    @NonNull
    public final NoSwipeViewPager pager;

    static {
        NO_ID = 0;
    }

    public RestaurantCarouselBinding(Object bindingComponent, View root, ConstraintLayout contentLayout,
            ZRoundedImageView headerImage, ZTouchInterceptRecyclerView recyclerView, LinearLayout headerRightLayout,
            ZTextView headerLeftIconText, ZTextView headerTitleText, LinearLayout headerTextLayout, ImageView backgroundImage,
            OverflowPagerIndicatorV2 pageIndicator, ZTextView actionButton, ConstraintLayout rootLayout,
            ConstraintLayout headerContainer, IconFont rightArrowIcon, IconFont leftArrowIcon, NoSwipeViewPager pager) {
        // The 1 reserves one observed-object slot, index 0, which an implementation can fill with
        // updateRegistration, as the other bindings here do for their view models.
        super(bindingComponent, root, 1);
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.headerRightLayout = headerRightLayout;
        this.headerLeftIconText = headerLeftIconText;
        this.headerTitleText = headerTitleText;
        this.headerTextLayout = headerTextLayout;
        this.backgroundImage = backgroundImage;
        this.pageIndicator = pageIndicator;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.headerContainer = headerContainer;
        this.rightArrowIcon = rightArrowIcon;
        this.leftArrowIcon = leftArrowIcon;
        this.pager = pager;
    }

    /**
     * Abstract here; the concrete class decides which views react to the view model.
     */
    public abstract void setViewModel(RestaurantCarouselViewModel viewModel);

    /**
     * Inflates restaurant_photos_container (mapped to RestaurantCarouselBindingImpl).
     */
    @NonNull
    public static RestaurantCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned binding's
        // root view is not added to it. Root may also be null.
        return (RestaurantCarouselBinding) DataBindingUtil.inflate(inflater, R.layout.restaurant_photos_container, root, attachToRoot);
    }
}
