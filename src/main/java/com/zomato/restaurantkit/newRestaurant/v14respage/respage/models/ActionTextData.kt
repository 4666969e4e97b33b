/*
 * Gson model for a styled action label, read from the JSON keys title, prefix_icon, bg_color and
 * border_color; any key that is missing leaves its property null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The data-class equals and hashCode compare only these four properties, not anything inherited
 * from BaseTrackingData.
 */
data class ActionTextData(
        @SerializedName("title")
        @Expose
        var title: TextData? = null,
        @SerializedName("prefix_icon")
        @Expose
        var prefixIcon: IconData? = null,
        @SerializedName("bg_color")
        @Expose
        var bgColor: ColorData? = null,
        @SerializedName("border_color")
        @Expose
        var borderColor: ColorData? = null
) : BaseTrackingData()
