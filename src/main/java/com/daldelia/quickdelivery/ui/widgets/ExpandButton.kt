/*
 * Groups the collapsed and expanded icon-and-text pairs with a divider color, all read from JSON
 * by Gson.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because dividerColor is typed Any?, Gson fills it with whatever JSON shape arrives: a map, list,
 * string, double or boolean.
 */
data class ExpandButton(
    @Expose @SerializedName("collapsed") val collapsed: Collapsed?,
    @Expose @SerializedName("divider_color") val dividerColor: Any?,
    @Expose @SerializedName("expanded") val expanded: Expanded?
)
