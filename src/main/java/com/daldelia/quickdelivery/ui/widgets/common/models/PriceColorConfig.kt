/*
 * Pairs the colors for struck-off and regular price text, read as ColorData from "strikeoff_color"
 * and "text_color". Either may be null.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class PriceColorConfig(
    @SerializedName("strikeoff_color") @Expose val strikeOffColor: ColorData? = null,
    @SerializedName("text_color") @Expose val textColor: ColorData? = null
) : Serializable {
    override fun toString(): String {
        return "PriceColorConfig(strikeOffColor=$strikeOffColor, textColor=$textColor)"
    }
}
