/*
 * Carries three optional colours read from JSON by Gson: a background colour and separate text
 * colours for active and inactive states; each stays null when its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class FabSheetColorConfig(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("active_text_color")
    @Expose
    val activeTextColor: ColorData? = null,

    @SerializedName("inactive_text_color")
    @Expose
    val inactiveTextColor: ColorData? = null
): Serializable
