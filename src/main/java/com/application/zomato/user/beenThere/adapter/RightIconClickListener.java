package com.application.zomato.user.beenThere.adapter;

import android.view.View;

import com.application.zomato.bookmarks.BookmarkTrackingHelper;
import com.application.zomato.user.bookmarks.BookmarkNavigator;
import com.application.zomato.user.bookmarks.BookmarksViewModel;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * Attached only when the restaurant has right icon data. The tap is tracked only when an
 * interaction listener and a click action both exist, and dispatch to the navigator runs whenever
 * an interaction listener is set.
 */
public final class RightIconClickListener implements View.OnClickListener {
    public final BeenThereAdapter.RestaurantViewHolder holder;
    public final RestaurantCompact restaurant;

    @Override
    public void onClick(View v) {
        if(holder.adapter.interactionListener != null && restaurant.getRightIconData().getClickAction() != null) {
            BookmarkTrackingHelper.Companion.trackClick(restaurant.getRightIconData());
        }
        if (holder.adapter.interactionListener != null) {
            ((BookmarkNavigator) ((BookmarksViewModel) holder.adapter.interactionListener).mListener)
                    .handleClickAction(restaurant.getRightIconData().getClickAction());
        }
    }

    public RightIconClickListener(BeenThereAdapter.RestaurantViewHolder holder, RestaurantCompact restaurant) {
        this.holder = holder;
        this.restaurant = restaurant;
    }
}
