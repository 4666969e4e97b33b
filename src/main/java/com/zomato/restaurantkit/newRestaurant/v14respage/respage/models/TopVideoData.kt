/*
 * Carries a media item, a nullable expanded flag and a title that the JSON key title fills into
 * titleData. Every field defaults to null, so TopVideoData() is valid and copy can change a single
 * field.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

data class TopVideoData(
    @Expose
    @SerializedName("media")
    val media: Media? = null,

    @Expose
    @SerializedName("is_expanded")
    val isExpanded: Boolean? = null,

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,

    ) : Serializable

{
    override fun toString(): String = "TopVideoData(media=$media, isExpanded=$isExpanded, titleData=$titleData)"
}
