package com.library.zomato.ordering.menucart.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The strip shown over the menu's checkout button in the second checkout design. A gradient
 * takes the place of bgColor when given.
 */
data class CheckoutButtonSnackbarData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("title_color") @Expose val titleColor: ColorData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null
) : Serializable
