/*
 * Holds three nullable ColorData values, for background, border and text, that Gson reads from the
 * bg_color, border_color and text_color keys. All three default to null.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class DisabledTagColorConfig(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("text_color") val textColor: ColorData? = null
) : Serializable
