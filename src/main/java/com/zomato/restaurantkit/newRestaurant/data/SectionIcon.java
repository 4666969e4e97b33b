/*
 * Serializable type with no fields, so an instance carries no data of its own.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import java.io.Serializable;

public class SectionIcon implements Serializable {
}
