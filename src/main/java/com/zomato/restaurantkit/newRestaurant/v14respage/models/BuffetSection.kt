package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * One item of the restaurant page's buffet section (RestaurantSectionBuffetData's items).
 */
class BuffetSection : Serializable
