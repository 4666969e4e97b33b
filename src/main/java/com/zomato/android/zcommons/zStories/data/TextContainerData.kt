/*
 * Holds a Double duration and the padded text entries of content_array, either of which may be
 * null.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextContainerData(
    @Expose @SerializedName("duration") val duration: Double? = null,
    @Expose @SerializedName("content_array") val content: List<TextDataWithPadding>? = null
) : Serializable
