package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

import java.util.ArrayList;

/**
 * View model for the rating histogram card; the binding reads the data's rating and reviews
 * count, and inflates one bar row per entry of bars.
 */
public final class ResRatingHistogramViewModel extends ItemViewModel {
  public ResRatingHistogramData data;
  public ArrayList<?> bars;

  @Override
  public void setItem(Object item) {
    // Expects a ResRatingHistogramData; any other type throws when cast.
    data = (ResRatingHistogramData) item;
    bars = data != null ? data.getBars() : null;
    notifyChange();
  }
}
