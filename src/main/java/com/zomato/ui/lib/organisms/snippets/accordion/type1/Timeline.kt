package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One step of a timeline: its image, the link drawn to the next step and the items beside it
 * (titles, tags, buttons). width is the step's image width in dp; the app sets it to the widest
 * step so all steps line up. isCollapsedState marks a step shown collapsed.
 */
data class Timeline(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("connecting_link") val connectingLink: ConnectingLink? = null,
    @Expose @SerializedName("items") val items: List<TimelineItem>? = null,
    @Expose @SerializedName("width") var width: Int? = null,
    @Expose @SerializedName("is_collapsed") var isCollapsedState: Boolean = false,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: List<TextData>? = null
) : Serializable
