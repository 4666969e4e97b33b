/*
 * Holds the data for a type-3 crystal snippet: a left title, image, title, subtitle with an
 * optional tag, right title and bottom button. Gson reads each field from JSON through its
 * serialized key, and a field stays null when its key is missing.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * The JSON keys subtitle1 and subtitle1_tag map to subtitle and subtitleTag.
 * CrystalSnippetV2Type3View reads every one of these fields in setData.
 */
data class CrystalSnippetDataType3(
    @Expose @SerializedName("left_title") val leftTitle: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle1_tag") val subtitleTag: TagData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData, Marker2 {
    /**
     * Lists all seven fields under their Kotlin property names.
     */
    override fun toString(): String {
        return "CrystalSnippetDataType3(leftTitle=$leftTitle, image=$image, title=$title, subtitle=$subtitle," +
                " subtitleTag=$subtitleTag, rightTitle=$rightTitle, bottomButton=$bottomButton)"
    }
}
