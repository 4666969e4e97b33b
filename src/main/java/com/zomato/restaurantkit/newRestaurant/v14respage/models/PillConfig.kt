package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Server settings of a tag pill row: how many pills may be selected and whether labels are bold.
 */
data class PillConfig(
    @Expose
    @SerializedName("max_pill_selection")
    val maxPillSelection: Int? = null,

    @Expose
    @SerializedName("bold_label")
    val boldLabel: Boolean? = null
) : Serializable
