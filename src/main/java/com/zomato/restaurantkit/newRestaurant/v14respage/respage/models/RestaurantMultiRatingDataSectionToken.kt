package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.reflect.TypeToken
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData

/**
 * A way to deserialize a parametrized type (generics)
 */
class RestaurantMultiRatingDataSectionToken: TypeToken<ReviewSectionMultipleItemData<RestaurantMultiRatingData>>() {}
