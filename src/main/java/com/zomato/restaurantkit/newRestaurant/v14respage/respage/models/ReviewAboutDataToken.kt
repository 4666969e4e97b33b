package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.reflect.TypeToken

/**
 * A way to deserialize a parametrized type (generics)
 */
class ReviewAboutDataToken: TypeToken<ReviewAboutData>() {}
