/*
 * Marker type for the view that ResPagePostRepository holds; it adds nothing to ResPageBaseView.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage;

public interface ResPageView extends ResPageBaseView {}
