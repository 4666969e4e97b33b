/*
 * JSON-mapped data class for a bottom container holding a title, two images, a background colour
 * and a border colour. It extends BaseTrackingData, and the generated equals and hashCode use only
 * these five constructor properties.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class BottomContainer(

    @Expose @SerializedName("title")
    val titleData: TextData? = null,
    @Expose @SerializedName("image1")
    val imageData: ImageData? = null,
    @Expose @SerializedName("image2")
    val imageData2: ImageData? = null,
    @Expose @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color")
    val borderColor: ColorData? = null

): BaseTrackingData() {
    /**
     * Prints only the five constructor properties, in declaration order; state inherited from
     * BaseTrackingData is left out.
     */
    override fun toString(): String {
        return buildString {
            append("BottomContainer(titleData=$titleData, ")
            append("imageData=$imageData, ")
            append("imageData2=$imageData2, ")
            append("bgColor=$bgColor, ")
            append("borderColor=$borderColor)")
        }
    }
}
