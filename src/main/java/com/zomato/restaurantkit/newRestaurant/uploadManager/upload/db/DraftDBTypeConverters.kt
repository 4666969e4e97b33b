/*
 * Room type converter that turns a JSON string into a Map<Int, String> with Gson; the TypeToken
 * subclass keeps the generic type available at runtime.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DraftDBTypeConverters {
  val gson: Gson = Gson()

  @TypeConverter
  fun parseIntStringMap(value: String?): Map<Int, String> {
    return gson.fromJson<Map<Int, String>>(value, IntStringMapTypeToken().type)
  }

  class IntStringMapTypeToken : TypeToken<Map<Int, String>>()
}
