/*
 * Gson model for a snippet with several buttons, filled from the JSON keys "items" and
 * "orientation"; either one stays null when its key is missing.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.snippets.Orientation

open class MultiButtonSnippetType1Data(
    @Expose @SerializedName("items") open val buttonList: List<ButtonData>? = null,
    @Expose @SerializedName("orientation") val orientation: Orientation? = null
) : BaseSnippetData()
