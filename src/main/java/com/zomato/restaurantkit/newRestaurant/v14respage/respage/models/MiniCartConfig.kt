/*
 * Carries a mini cart's header text, right button, placeholder image and checkout button settings,
 * each filled by Gson from the JSON key in its annotation; any key the response omits leaves that
 * field null, so callers must check each one.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class MiniCartConfig(
    @SerializedName("header")
    @Expose
    val headerData: TextData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("placeholder_image")
    @Expose
    val placeholderImage: ImageData? = null,
    @SerializedName("checkout_button_config")
    @Expose
    val checkoutButtonConfig: CheckoutButtonConfig? = null,
) : Serializable {
    /**
     * Replaces the generated toString, so a newly added property will not appear here unless it is
     * added to this string by hand.
     */
    override fun toString(): String =
        "MiniCartConfig(headerData=$headerData, rightButton=$rightButton, placeholderImage=$placeholderImage, checkoutButtonConfig=$checkoutButtonConfig)"
}
