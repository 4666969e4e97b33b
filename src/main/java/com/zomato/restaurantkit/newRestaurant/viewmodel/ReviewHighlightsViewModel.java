/*
 * Item view model for the review highlights section. setItem casts the item to
 * RestaurantReviewHighlightsData and copies its highlight list, user rating and rating-visibility
 * flag, then calls notifyChange once so bound views refresh together. The constructor's listener
 * is kept for page actions.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewHighlightsData;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

public final class ReviewHighlightsViewModel extends ItemViewModel {
  public ResPageActions listener;
  public List<ReviewHighlightViewModel> highlights;
  public UserRating rating;
  public boolean showUserRating;

  public ReviewHighlightsViewModel(ResPageActions listener) {
    this.listener = listener;
  }

  @Override
  public void setItem(Object item) {
    RestaurantReviewHighlightsData data = (RestaurantReviewHighlightsData) item;
    highlights = data.getReviewHighlightViewModels();
    rating = data.getRating();
    showUserRating = data.isShowUserRating();
    notifyChange();
  }

}
