/*
 * Configures the checkout button's total-price visibility, add and remove item images, arrow icon
 * and right button, parsed by Gson from JSON.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Only showTotalPrice defaults to true; an explicit JSON null still leaves it null.
 */
data class CheckoutButtonConfig(
        @Expose @SerializedName("show_total_price") val showTotalPrice: Boolean? = true,
        @Expose @SerializedName("add_lottie") val addItemImage: ImageData? = null,
        @Expose @SerializedName("remove_lottie") val removeItemImage: ImageData? = null,
        @Expose @SerializedName("arrow_icon") val arrowIcon: IconData? = null,
        @Expose @SerializedName("right_button") val rightButton: ButtonData? = null
) : Serializable
