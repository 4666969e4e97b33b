/*
 * Maps container styling (background and border colors) and its nested type-8 accordion items from
 * JSON with Gson.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Java serialization fails at runtime if any non-null color or item object is not serializable.
 */
data class ExpandDataContainer(
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,
    @Expose
    @SerializedName("items")
    val items: List<AccordionSnippetDataType8>? = null
) : Serializable
