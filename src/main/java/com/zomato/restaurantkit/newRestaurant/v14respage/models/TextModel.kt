/*
 * Gson model pairing a text string with a colour string, both nullable and kept exactly as
 * received in the response.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextModel (
        @SerializedName("text")
        @Expose
        val text: String?,

        @SerializedName("color")
        @Expose
        val color: String?
): Serializable
