/*
 * Holds one review highlight's label and count, and notifies bound views once both are set.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public final class ReviewHighlightViewModel extends ViewModel {
  public String label;
  public int count;

  public ReviewHighlightViewModel(String label, int count) {
    this.label = label;
    this.count = count;
    notifyChange();
  }

}
