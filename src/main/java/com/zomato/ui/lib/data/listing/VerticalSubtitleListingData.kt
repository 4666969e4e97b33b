/*
 * Groups lists of subtitles and tags that Gson reads from the horizontal_subtitles and
 * horizontal_tags keys; a list stays null when its key is absent.
 */
package com.zomato.ui.lib.data.listing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Java serialization of an instance also serializes each list element.
 */
data class VerticalSubtitleListingData(
    @Expose @SerializedName("horizontal_subtitles") val horizontalSubtitles: List<TextData>? = null,
    @Expose @SerializedName("horizontal_tags") val horizontalTags: List<TagData>? = null
) : Serializable
