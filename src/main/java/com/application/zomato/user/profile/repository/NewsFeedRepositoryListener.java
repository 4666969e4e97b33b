/*
 * Callbacks from NewsFeedRepository: reload before a fresh first page, onItemsLoaded with each new
 * batch's rows, and onItemUpdated with one rebuilt row.
 */
package com.application.zomato.user.profile.repository;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.mvvm.repository.Repository;

import java.util.ArrayList;

public interface NewsFeedRepositoryListener
  extends Repository.Callback {

  void reload();
  void onItemsLoaded(ArrayList<FeedRecyclerViewData> items);
  void onItemUpdated(FeedRecyclerViewData item);
}
