/*
 * An empty Serializable type that declares no fields or methods.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import java.io.Serializable;

public class FakeReviewAdvisoryData implements Serializable {
}
