/*
 * Describes one nutrient by its id, name and unit strings, read from the matching JSON keys.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All three fields default to null, so a missing key leaves its field null.
 */
data class NutritionConfig(@SerializedName("id")
                           @Expose
                           val id: String? = null,
                           @SerializedName("name")
                           @Expose
                           val name: String? = null,
                           @SerializedName("unit")
                           @Expose
                           val unit: String? = null): Serializable
