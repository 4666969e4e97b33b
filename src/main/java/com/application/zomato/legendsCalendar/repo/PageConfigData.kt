/*
 * Serializable page settings read by Gson: only a background color, which is null when "bg_color"
 * is missing.
 */
package com.application.zomato.legendsCalendar.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

class PageConfigData(
    @SerializedName("bg_color")
    @Expose
    val pageBgColor: ColorData? = null
) : Serializable
