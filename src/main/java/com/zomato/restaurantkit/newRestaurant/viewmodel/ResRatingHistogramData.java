package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.ArrayList;

/**
 * The rating histogram card: the user's rating, the reviews-count title (hidden when empty) and
 * the histogram bar rows.
 */
public class ResRatingHistogramData implements UniversalRvData {
  private final UserRating userRating;
  private final String reviewsCount;
  private final ArrayList<?> bars;

  public ResRatingHistogramData(UserRating userRating, String reviewsCount, ArrayList<?> bars) {
    this.userRating = userRating;
    this.reviewsCount = reviewsCount;
    this.bars = bars;
  }

  public UserRating getUserRating() {
    return userRating;
  }

  public String getReviewsCount() {
    return reviewsCount;
  }

  public ArrayList<?> getBars() {
    return bars;
  }
}
