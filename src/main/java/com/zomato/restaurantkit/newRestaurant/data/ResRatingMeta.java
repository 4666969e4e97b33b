/*
 * Serializable type that declares no fields and holds no data itself.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import java.io.Serializable;

public class ResRatingMeta implements Serializable {
}
