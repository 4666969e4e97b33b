/*
 * Declares the views of a banner layout and two bindable values, an alpha and a
 * RestaurantCarouselViewModel, which a concrete subclass applies through the abstract setters. The
 * views are a rounded image plus header and footer texts inside a constraint layout.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class FakeReviewsBannerBinding extends ViewDataBinding {

    @NonNull
    public final ZRoundedImageView bannerImage;
    @NonNull
    public final ZTextView footerText;
    @NonNull
    public final ZTextView headerText;
    @NonNull
    public final ConstraintLayout bannerLayout;
    /**
     * Boxed Float, so it is null until setBannerAlpha assigns it.
     */
    public Float bannerAlpha;
    /**
     * Same view model type as RestaurantCarouselBinding.viewModel, so one object of that type can
     * be passed to both bindings.
     */
    public RestaurantCarouselViewModel infoViewInterface;

    public FakeReviewsBannerBinding(Object bindingComponent, View root, ConstraintLayout bannerLayout, ZRoundedImageView bannerImage, ZTextView footerText, ZTextView headerText) {
        // No observed slots are reserved. Changes made inside bannerAlpha or infoViewInterface do not trigger
        // a rebind, so the setter must be called again to update the views.
        super(bindingComponent, root, 0);
        this.bannerLayout = bannerLayout;
        this.bannerImage = bannerImage;
        this.footerText = footerText;
        this.headerText = headerText;
    }

    public abstract void setBannerAlpha(Float bannerAlpha);

    /**
     * Abstract here; the concrete class decides which of the banner views read the value.
     */
    public abstract void setInfoViewInterface(RestaurantCarouselViewModel infoViewInterface);
}
