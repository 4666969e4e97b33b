/*
 * Serializable type that declares no fields and holds no data.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import java.io.Serializable;

public class ReviewSectionText implements Serializable {
}
