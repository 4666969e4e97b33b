package com.application.zomato.db

import androidx.room.TypeConverter
import com.application.zomato.tabbed.data.HomeData
import com.google.gson.Gson

/**
 * Stores a home payload as its JSON text, and reads it back.
 */
class HomeDataDbConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromHomeData(homeData: HomeData?): String? = homeData?.let { gson.toJson(it) }

    /**
     * Text that does not parse as a home payload reads as null.
     */
    @TypeConverter
    fun toHomeData(json: String): HomeData? = try {
        gson.fromJson(json, HomeData::class.java)
    } catch (e: Exception) {
        null
    }
}
