/*
 * Base class shared by restaurant snippet layouts; it holds the views each such layout exposes,
 * the included photo carousel binding and the current SnippetRestaurantViewModel. Subclasses map
 * their own view tree, pass the pieces into this constructor, and implement the setter that stores
 * the model and schedules a rebind.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel;
import com.zomato.ui.android.databinding.RestaurantCarouselBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public abstract class RestaurantSnippetBinding extends ViewDataBinding {
    @NonNull
    public final Container bodyContentRecyclerView;
    @NonNull
    public final FrameLayout childFragmentHolder;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final Container headerContentRecyclerView;
    @NonNull
    public final View headerView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final NoContentView noContentView;
    @NonNull
    public final AppBarLayout restaurantAppBarLayout;
    @NonNull
    public final RestaurantCarouselBinding restaurantPhotosContainerBinding;
    @NonNull
    public final ZTextView restaurantNameTextView;
    /**
     * Null until a subclass setter runs; RestaurantHeaderBinding reads it in executeBindings,
     * where a null value yields height and alpha 0.
     */
    public SnippetRestaurantViewModel snippetRestaurantViewModel;
    @NonNull
    public final ShimmerView shimmerLayout;
    @NonNull
    public final Toolbar toolbar;

    public abstract void setSnippetRestaurantViewModel(SnippetRestaurantViewModel snippetRestaurantViewModel);

    /**
     * Parameter order differs from field order: the second FrameLayout becomes fragmentContainer
     * and the second Container becomes headerContentRecyclerView, so callers must pass slots in
     * exactly this sequence.
     */
    public RestaurantSnippetBinding(Object obj, View view, Container container, FrameLayout frameLayout, RestaurantCarouselBinding restaurantCarouselBinding, CoordinatorLayout coordinatorLayout, View view2, Container container2, FrameLayout frameLayout2, NoContentView noContentView, AppBarLayout appBarLayout, ZTextView zTextView, ShimmerView shimmerView, Toolbar toolbar) {
        // Declares two observed local fields; RestaurantHeaderBinding uses id 0 for the carousel
        // and id 1 for the view model.
        super(obj, view, 2);
        this.bodyContentRecyclerView = container;
        this.childFragmentHolder = frameLayout;
        this.restaurantPhotosContainerBinding = restaurantCarouselBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.headerView = view2;
        this.headerContentRecyclerView = container2;
        this.fragmentContainer = frameLayout2;
        this.noContentView = noContentView;
        this.restaurantAppBarLayout = appBarLayout;
        this.restaurantNameTextView = zTextView;
        this.shimmerLayout = shimmerView;
        this.toolbar = toolbar;
    }
}
