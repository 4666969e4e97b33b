/*
 * Pairs the icon shown when an element is expanded with the one shown when it is collapsed; Gson
 * reads both, and either may be null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData

import java.io.Serializable

data class SuffixIconData(
        @SerializedName("expanded_icon")
        @Expose
        val expandedIconData: IconData? = null,

        @SerializedName("collapsed_icon")
        @Expose
        val collapsedIconData: IconData? = null
) : Serializable
