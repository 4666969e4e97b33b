/*
 * Abstract base for restaurant snippet bindings: it stores the fourteen shared child views handed
 * over by a subclass constructor and the RestaurantSnippetViewModel being bound.
 * NitroRestaurantSnippetBinding fills these fields from its mapped view array and keeps viewModel
 * current in setViewModel. Its executeBindings reads viewModel back to push text, visibility,
 * padding and listeners into these views.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.lib.atom.ZLinkButton;

public abstract class RestaurantSnippetBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    @NonNull
    public final ZTextView bodyView;
    @NonNull
    public final ZTextView captionView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final ZTextView descriptionView;
    @NonNull
    public final ZIconFontTextView iconView;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final ZLinkButton linkButton;
    @NonNull
    public final ZRatingView ratingView;
    @NonNull
    public final RatingSnippetItem reviewsListView;
    @NonNull
    public final ZTextView timeView;
    @NonNull
    public final ZTextView titleView;

    /**
     * Set by the subclass in setViewModel before it requests a rebind; executeBindings treats a
     * null value as no data.
     */
    public RestaurantSnippetViewModel viewModel;
    @NonNull
    public final ZTextButton actionButton;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ZLinkButton secondaryButton;

    public RestaurantSnippetBinding(Object component, View view, ZTextView titleView, ZTextView captionView, ZLinkButton linkButton, RelativeLayout containerLayout, ZIconFontTextView iconView, RatingSnippetItem reviewsListView, ZRatingView ratingView, RoundedImageView imageView, LinearLayout actionsLayout, ZLinkButton secondaryButton, ZTextButton actionButton, ZTextView timeView, ZTextView descriptionView, ZTextView bodyView) {
        // Passing 1 reserves a single observable slot; NitroRestaurantSnippetBinding registers the
        // view model in slot 0.
        super(component, view, 1);
        this.titleView = titleView;
        this.captionView = captionView;
        this.linkButton = linkButton;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.reviewsListView = reviewsListView;
        this.ratingView = ratingView;
        this.imageView = imageView;
        this.actionsLayout = actionsLayout;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
        this.timeView = timeView;
        this.descriptionView = descriptionView;
        this.bodyView = bodyView;
    }

    /**
     * NitroRestaurantSnippetBinding's version stores the model, registers it for change events,
     * marks bit 0 dirty and requests a rebind.
     */
    public abstract void setViewModel(RestaurantSnippetViewModel restaurantSnippetViewModel);
}
