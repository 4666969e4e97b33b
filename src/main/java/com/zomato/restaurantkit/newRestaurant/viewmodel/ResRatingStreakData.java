package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

import java.util.ArrayList;

/**
 * The rating streak card: its title, the icon type that decides whether the streak tip shows,
 * and the rating blocks listed under it.
 */
public class ResRatingStreakData implements UniversalRvData {
  private final String ratingStreakTitle;
  private final int iconType;
  private final ArrayList<?> ratingBlockItems;

  public ResRatingStreakData(String ratingStreakTitle, int iconType, ArrayList<?> ratingBlockItems) {
    this.ratingStreakTitle = ratingStreakTitle;
    this.iconType = iconType;
    this.ratingBlockItems = ratingBlockItems;
  }

  public String getRatingStreakTitle() {
    return ratingStreakTitle;
  }

  public int getIconType() {
    return iconType;
  }

  public ArrayList<?> getRatingBlockItems() {
    return ratingBlockItems;
  }
}
