package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import java.io.Serializable;

/**
 * The user's recommendation block of a restaurant response; no caller reads its fields.
 */
public class UserRecommendation implements Serializable {
}
