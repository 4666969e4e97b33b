package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Page header of the reviews tab: title, subtitle, a right button and a right icon. With a
 * disabledString the icon only tells why it is off. A separator of 1 draws a line below. The
 * leading image is headerImage, or the drawable headerImageStaticResource set by the app.
 */
data class ResTabsHeaderData @JvmOverloads constructor(
    @Expose @SerializedName("title") val headerTitle: TextData? = null,
    @Expose @SerializedName("subtitle") val headerSubTitle: TextData? = null,
    @Expose @SerializedName("disabled_string") val disabledString: String? = null,
    @Expose @SerializedName("separator") val separator: String? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("image") val headerImage: ImageData? = null,
    val headerImageStaticResource: Int? = null
) : Serializable
