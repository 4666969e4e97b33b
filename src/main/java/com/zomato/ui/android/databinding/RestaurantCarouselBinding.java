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

/**
 * Holds the views of the restaurant carousel layout. A subclass implements setViewModel and
 * performs the binding.
 */
public abstract class RestaurantCarouselBinding extends ViewDataBinding {
    /**
     * Always 0, assigned in the static block below.
     */
    public static final int NO_ID;
    public RestaurantCarouselViewModel viewModel;
    @NonNull
    public final ConstraintLayout footerContainer;
    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final ZTextView counter;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final OverflowPagerIndicatorV2 pageIndicator;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final IconFont nextIcon;
    @NonNull
    public final IconFont previousIcon;
    @NonNull
    public final NoSwipeViewPager pager;

    static {
        NO_ID = 0;
    }

    /**
     * The views must be passed in exactly this parameter order, because every argument is assigned
     * to the matching field.
     */
    public RestaurantCarouselBinding(Object bindingComponent, View root, ConstraintLayout footerContainer,
            ZRoundedImageView image, ZTouchInterceptRecyclerView recyclerView, LinearLayout bottomContainer,
            ZTextView counter, ZTextView subtitle, LinearLayout leftContainer, ImageView icon,
            OverflowPagerIndicatorV2 pageIndicator, ZTextView title, ConstraintLayout rootLayout,
            ConstraintLayout topContainer, IconFont nextIcon, IconFont previousIcon, NoSwipeViewPager pager) {
        // One observed slot is reserved, for the view model.
        super(bindingComponent, root, 1);
        this.footerContainer = footerContainer;
        this.image = image;
        this.recyclerView = recyclerView;
        this.bottomContainer = bottomContainer;
        this.counter = counter;
        this.subtitle = subtitle;
        this.leftContainer = leftContainer;
        this.icon = icon;
        this.pageIndicator = pageIndicator;
        this.title = title;
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.nextIcon = nextIcon;
        this.previousIcon = previousIcon;
        this.pager = pager;
    }

    /**
     * A subclass stores the model, registers it for change tracking and requests a rebind.
     */
    public abstract void setViewModel(RestaurantCarouselViewModel viewModel);

    /**
     * Inflates restaurant_photos_container (mapped to RestaurantCarouselBindingImpl).
     */
    @NonNull
    public static RestaurantCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (RestaurantCarouselBinding) DataBindingUtil.inflate(inflater, R.layout.restaurant_photos_container, root, attachToRoot);
    }
}
