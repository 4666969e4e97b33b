/*
 * Groups a list of type-15 image-text snippets with a header, background color and bottom
 * separator, read from the keys items, header, bg_color and bottom_separator.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15

import java.io.Serializable

data class ProBenefitsData(
    @SerializedName("items")
    @Expose
    val items: List<V2ImageTextSnippetDataType15>? = null,

    @SerializedName("header")
    @Expose
    val header: BenefitsHeaderData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("bottom_separator")
    @Expose
    val bottomSeparator: SnippetConfigSeparator? = null
) : Serializable
