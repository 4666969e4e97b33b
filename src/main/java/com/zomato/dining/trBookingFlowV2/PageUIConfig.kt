/*
 * Serializable page-level UI settings read from JSON, holding only a mutable background color.
 */
package com.zomato.dining.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class PageUIConfig(
    @SerializedName("bg_color")
    @Expose
    var bgColor : ColorData? = null
) : Serializable
