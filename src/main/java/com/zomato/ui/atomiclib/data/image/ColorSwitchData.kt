/*
 * Gson-mapped colors for a background, title and subtitle, plus a hideTag flag that defaults to
 * true when not passed to the constructor.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class ColorSwitchData(
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose
    @SerializedName("title_color")
    val titleColor: ColorData? = null,
    @Expose
    @SerializedName("subtitle_color")
    val subtitleColor: ColorData? = null,
    @Expose
    @SerializedName("hide_tag")
    val hideTag: Boolean? = true
) : Serializable
