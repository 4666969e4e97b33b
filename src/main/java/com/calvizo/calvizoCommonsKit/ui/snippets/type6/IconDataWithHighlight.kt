/*
 * An icon paired with an optional highlight configuration, read by Gson from the "icon" and
 * "highlight_config" keys. It is Java-serializable.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

data class IconDataWithHighlight(
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("highlight_config") val highlightConfigData: HighlightConfigData? = null,
   ): Serializable
