/*
 * Empty Serializable type with no fields, so it carries no data.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

class RestaurantMapLocationData : Serializable
