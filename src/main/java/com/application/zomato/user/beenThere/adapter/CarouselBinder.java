/*
 * Callback run with a ShimmerInflateLayout once a restaurant card's layout is available; it binds
 * the carousel data and the adapter's interaction listener, sizes the holder's image, and wires
 * the card and the optional right icon to their click listeners. Everything it uses comes in
 * through the constructor, and the holder's imageView and rightIconView must already be bound
 * before invoke runs.
 */
package com.application.zomato.user.beenThere.adapter;

import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantItemRVData;
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselData3;
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3;
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CarouselBinder implements Function1<ShimmerInflateLayout, Unit> {
    public final ZV2ResCardCarouselType3 carouselView;

    public final BeenThereAdapter.RestaurantViewHolder holder;

    public final ZV2ResCardCarouselData3 carouselData;

    public final RestaurantCompact restaurant;

    public final BaseRestaurantItemRVData item;

    @Override
    public Unit invoke(ShimmerInflateLayout what) {
        final ShimmerInflateLayout parent = (ShimmerInflateLayout) what;

        carouselView.setHelperInteraction(holder.adapter.interactionListener);
        carouselView.setData(carouselData);

        // A restaurant with no aspect ratio falls back to 1.65, so every card gets a defined image
        // shape.
        Float currentAspectRatio = restaurant.getAspectRatio() != null
                ? restaurant.getAspectRatio() : Float.valueOf(1.65F);

        holder.imageView.setAspectRatio(currentAspectRatio);
        // requestLayout makes the image measure again with the new ratio, because a recycled
        // holder may still carry the size of a previous card.
        holder.imageView.requestLayout();

        // The click and icon wiring read the restaurant from the item, which may be a different
        // object from the restaurant argument used for the aspect ratio.
        final RestaurantCompact compactRestaurant = item.getRestaurant();

        carouselView.setOnClickListener(new RestaurantClickListener(holder, item, compactRestaurant));

        // Both branches set the listener and the visibility because holders are recycled: without
        // the else, a card with no icon could keep the previous card's icon and its click target.
        if (compactRestaurant.getRightIconData() != null) {
            holder.rightIconView.setVisibility(View.VISIBLE);
            holder.rightIconView.bind(compactRestaurant.getRightIconData(), 8);
            holder.rightIconView.applyCircleStyle(ResourceUtils.getColor(R.color.sushi_white),
                    0, 0);
            holder.rightIconView.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_700));
            holder.rightIconView.setOnClickListener(new RightIconClickListener(holder, compactRestaurant));
        } else {
            holder.rightIconView.setOnClickListener(null);
            holder.rightIconView.setVisibility(View.GONE);
        }
        return null;
    }

    public CarouselBinder(BeenThereAdapter.RestaurantViewHolder holder, ZV2ResCardCarouselType3 carouselView, ZV2ResCardCarouselData3 carouselData, RestaurantCompact restaurant, BaseRestaurantItemRVData item) {
        this.holder = holder;
        this.carouselView = carouselView;
        this.carouselData = carouselData;
        this.restaurant = restaurant;
        this.item = item;
    }
}
