/*
 * Wraps a list of gradient entries that Gson reads from the gradient_colors key; the list itself
 * may be null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GradientColorListTemplateData(
    @SerializedName("gradient_colors")
    @Expose
    val gradientColorList: List<GradientColorTemplateData>?
) : Serializable
