/*
 * Marker type for a listener of ResPageRepository that adds nothing to Repository.Listener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage;

import com.zomato.ui.android.mvvm.repository.Repository;

public interface ResPageBaseView extends Repository.Listener {}
