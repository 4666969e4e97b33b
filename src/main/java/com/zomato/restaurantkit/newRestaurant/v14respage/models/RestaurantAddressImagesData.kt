/*
 * Holds the single location image that Gson reads from the "location" key. It is Serializable, and
 * the image stays null if the key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class RestaurantAddressImagesData(
    @SerializedName("location")
    @Expose
    var locationImage: ImageData?
) : Serializable
