/*
 * Gson type token that captures ReviewApiResponseModel as a type for reflective deserialization.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.reflect.TypeToken

class PageDataTypeToken : TypeToken<ReviewApiResponseModel>()
