/*
 * Holds the single text color for a rating, read from the JSON key "text_color" and left null when
 * absent.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class RatingColorConfig(
    @SerializedName("text_color") @Expose val textColor: ColorData? = null
) : Serializable {
    override fun toString(): String {
        return "RatingColorConfig(textColor=$textColor)"
    }
}
