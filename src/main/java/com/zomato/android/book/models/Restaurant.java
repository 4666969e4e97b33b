package com.zomato.android.book.models;

import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * The restaurant of a booking, as the booking APIs send it.
 */
public class Restaurant extends RestaurantCompact {
}
