/*
 * Callback for feed items: reports an item replaced at a list position, and a chosen photo
 * together with the isProPicSelected flag.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;

public interface FeedItemListener {

    void onItemUpdated(int position, FeedRecyclerViewData updatedData);

    void onPhotoSelected(FeedPhotoItemRvData photo, boolean isProPicSelected);
}
