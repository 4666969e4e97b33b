/*
 * Pairs the copy and direction buttons that Gson reads from JSON. It is Serializable, and either
 * button stays null if its key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class RestaurantAddressButtonsData(
    @SerializedName("copy")
    @Expose
    var copyButton: ButtonData?,
    @SerializedName("direction")
    @Expose
    var directionButton: ButtonData?
) : Serializable
