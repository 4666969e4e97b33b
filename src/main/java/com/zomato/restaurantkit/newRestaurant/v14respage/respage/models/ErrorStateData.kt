/*
 * Holds an error state parsed from JSON by Gson: a type string, a title, an image and a search
 * filter error config, each read from its snake_case key and left null when the key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ErrorStateData(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("search_filter_error_config")
    @Expose
    val searchFilterErrorConfig: SearchFilterErrorConfig? = null
) : BaseTrackingData() {
    /**
     * Prints only the four constructor fields, in declaration order.
     */
    override fun toString(): String {
        return "ErrorStateData(type=$type, title=$title, image=$image, searchFilterErrorConfig=$searchFilterErrorConfig)"
    }
}
