/*
 * Gson type token that captures the NewRestaurant type for reflective deserialization.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.reflect.TypeToken

class NewRestaurantTypeToken : TypeToken<NewRestaurant>()
