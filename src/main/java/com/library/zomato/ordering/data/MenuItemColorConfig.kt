/*
 * Holds the optional colour settings for a menu item card. Gson reads them from JSON under the
 * snake_case key on each field, and the class is Serializable so Java serialization can write it
 * whole.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.stepper.StepperColorConfig
import java.io.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON leaves that colour or nested config
 * unset. Price, rating, stepper and disabled tag each group their colours in a nested config
 * object rather than a single ColorData.
 */
data class MenuItemColorConfig(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    @SerializedName("name_text_color")
    @Expose
    val nameTextColor: ColorData? = null,

    @SerializedName("subcategory_text_color")
    @Expose
    val subcategoryTextColor: ColorData? = null,

    @SerializedName("price")
    @Expose
    val priceColorConfig: PriceColorConfig? = null,

    @SerializedName("desc_text_color")
    @Expose
    val descriptionTextColor: ColorData? = null,

    @SerializedName("desc_tail_text_color")
    @Expose
    val descriptionTailTextColor: ColorData? = null,

    @SerializedName("rating")
    @Expose
    val ratingColorConfig: RatingColorConfig? = null,

    @SerializedName("stepper")
    @Expose
    val stepperColorConfig: StepperColorConfig? = null,

    @SerializedName("disabled_tag")
    @Expose
    val disabledTagColorConfig: DisabledTagColorConfig? = null

) : Serializable
