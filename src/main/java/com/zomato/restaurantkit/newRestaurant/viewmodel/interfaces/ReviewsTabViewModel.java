/*
 * Observable reviews-tab state exposing post and review counts and the ClickRouter used for its
 * search view.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import androidx.databinding.Observable;

import com.zomato.android.zcommons.search.viewholders.ClickRouter;

public interface ReviewsTabViewModel extends Observable {
    int getPostCount();

    int getReviewCount();

    ClickRouter getSearchViewHolder();
}
