/*
 * Maps a collapse block through Gson: a collapse count plus buttons read from the keys "label" and
 * "collapse_label", and any key absent from the JSON leaves its field null.
 */
package com.library.zomato.ordering.menucart.rv.data.itemscard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class CollapseConfig(
        @Expose @SerializedName("collapse_count") val collapseCount: Int? = null,
        @Expose @SerializedName("label") val buttonData: ButtonData? = null,
        @Expose @SerializedName("collapse_label") val collapseButtonData: ButtonData? = null
) : Serializable
