/*
 * Pairs an id string with one gradient, both read by Gson from JSON, and either may be null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData

import java.io.Serializable

/**
 * Plain class, not a data class, so two instances are equal only when they are the same object.
 */
class GradientColorTemplateData(
    @SerializedName("id")
    @Expose
    val id: String?,
    @SerializedName("gradient_object")
    @Expose
    val gradientColorData: GradientColorData?
) : Serializable
