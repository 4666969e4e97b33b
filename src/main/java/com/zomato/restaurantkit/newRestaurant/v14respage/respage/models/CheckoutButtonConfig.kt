/*
 * Configures the checkout button from JSON: showing the total price, add and remove item images,
 * an arrow icon and a right-hand button.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * showTotalPrice defaults to true through the Kotlin no-argument constructor when its key is
 * absent, but an explicit JSON null still sets it to null.
 */
data class CheckoutButtonConfig(
        @Expose @SerializedName("show_total_price") val showTotalPrice: Boolean? = true,
        @Expose @SerializedName("add_lottie") val addItemImage: ImageData? = null,
        @Expose @SerializedName("remove_lottie") val removeItemImage: ImageData? = null,
        @Expose @SerializedName("arrow_icon") val arrowIcon: IconData? = null,
        @Expose @SerializedName("right_button") val rightButton: ButtonData? = null
) : Serializable {
    /**
     * The JSON keys add_lottie and remove_lottie appear here under their property names
     * addItemImage and removeItemImage.
     */
    override fun toString(): String {
        return "CheckoutButtonConfig(" +
                "showTotalPrice=$showTotalPrice, " +
                "addItemImage=$addItemImage, " +
                "removeItemImage=$removeItemImage, " +
                "arrowIcon=$arrowIcon, " +
                "rightButton=$rightButton)"
    }
}
