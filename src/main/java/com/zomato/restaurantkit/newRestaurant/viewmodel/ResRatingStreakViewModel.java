package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

import java.util.ArrayList;

/**
 * View model for the rating streak card; the binding reads the data's title, the icon type
 * (the tip shows only for type 8) and the rating block rows.
 */
public final class ResRatingStreakViewModel extends ItemViewModel {
  public ResRatingStreakData ratingStreakData;
  public int iconType;
  public ArrayList<?> ratingBlockItems;

  @Override
  public void setItem(Object item) {
    // Expects a ResRatingStreakData; any other type throws when cast.
    ratingStreakData = (ResRatingStreakData) item;
    iconType = ratingStreakData != null ? ratingStreakData.getIconType() : 0;
    ratingBlockItems = ratingStreakData != null ? ratingStreakData.getRatingBlockItems() : null;
    notifyChange();
  }
}
