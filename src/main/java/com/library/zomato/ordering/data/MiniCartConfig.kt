/*
 * Configures the mini cart from JSON: header text, a right button, a placeholder image and
 * checkout button settings, all optional.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * headerData is read from the JSON key header, not header_data.
 */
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
    val checkoutButtonConfig: CheckoutButtonConfig? = null
) : Serializable
