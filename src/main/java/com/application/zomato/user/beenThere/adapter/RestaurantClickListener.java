/*
 * Click listener for a restaurant card that routes the tap either to the bookmarks screen's action
 * dispatcher or to the adapter's restaurant click callback.
 */
package com.application.zomato.user.beenThere.adapter;

import android.view.View;

import com.application.zomato.user.bookmarks.BookmarkNavigator;
import com.application.zomato.user.bookmarks.BookmarksViewModel;
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantItemRVData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public final class RestaurantClickListener implements View.OnClickListener {
    public final BeenThereAdapter.RestaurantViewHolder holder;
    public final BaseRestaurantItemRVData item;
    public final RestaurantCompact restaurant;

    @Override
    public void onClick(View view) {
        // The item's own click action wins, but only when an interaction listener exists; that
        // listener is cast to BookmarksViewModel and its mListener to BookmarkNavigator, so any
        // other type there throws ClassCastException.
        if(item.getClickAction() != null && holder.adapter.interactionListener != null){
            ((BookmarkNavigator) ((BookmarksViewModel) holder.adapter.interactionListener).mListener)
                    .handleClickAction(item.getClickAction());
        }else if (holder.adapter.clickListener != null) {
            // getAdapterPosition is read at click time, so it reflects items added or removed
            // above this card since binding, or NO_POSITION (-1) while a layout is pending.
            holder.adapter.clickListener.onRestaurantClick(
                    restaurant, holder.getAdapterPosition());
        }
    }

    public RestaurantClickListener(BeenThereAdapter.RestaurantViewHolder holder, BaseRestaurantItemRVData item, RestaurantCompact restaurant) {
        this.holder = holder;
        this.item = item;
        this.restaurant = restaurant;
    }
}
