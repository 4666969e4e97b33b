/*
 * Gson model of per-item display data: separate images for the selected and unselected states, and
 * a subtitle1 text.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Used as the map value type in BaseTemplateType.itemConfig; ImageData and TextData must be
 * Serializable too.
 */
data class BaseTemplateMetaDataConfig(
    @SerializedName("selected_image")
    @Expose
    val selectedImage: ImageData?,
    @SerializedName("unselected_image")
    @Expose
    val unselectedImage: ImageData?,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData?
) : Serializable
