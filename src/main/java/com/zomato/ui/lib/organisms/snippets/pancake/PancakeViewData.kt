/*
 * Gson model for a pancake block as it arrives in JSON: the "title", an optional "max_limit" and
 * the circle entries under "items". Every field is nullable.
 */
package com.zomato.ui.lib.organisms.snippets.pancake

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class PancakeViewData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("max_limit")
    val maxLimit: Int? = null,
    @Expose
    @SerializedName("items")
    val items: List<PancakeItem>? = null
) : Serializable
