/*
 * An empty ViewModel subclass that adds no state or behaviour.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class RestaurantHighlightViewModel extends ViewModel {
}
