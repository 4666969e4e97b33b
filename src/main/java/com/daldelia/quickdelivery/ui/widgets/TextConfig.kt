/*
 * Pairs an optional font size and color for one piece of text, read from the font and color keys;
 * WidgetConfig uses it for its title and subtitle.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextSizeData

import java.io.Serializable

data class TextConfig(
    @Expose @SerializedName("font") val font: TextSizeData? = null,
    @Expose @SerializedName("color") val color: ColorData? = null
) : Serializable
