/*
 * Gson model of one timeline visit. Every field is nullable with a null default, so a key the
 * server leaves out stays null. Both classes implement Serializable, so the model can be put into
 * a Bundle or an Intent. ZDineTimelineHeaderData.create turns it into a list row.
 */
package com.library.zomato.ordering.dine.commons.snippets.timelineHeader

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.bottomsheet.DineUserItem
import java.io.Serializable

/**
 * One visit in the dine timeline as the server sends it.
 */
data class DineTimelineHeaderNetworkData(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: VerticalSubtitles? = null,
    @Expose @SerializedName("users") val users: List<DineUserItem>? = null,
    @Expose @SerializedName("users_subtitle") val usersSubtitle: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable {

    /**
     * Three stacked texts under vertical_subtitles. ZDineTimelineHeaderData.create maps title,
     * subtitle1 and subtitle2, in that order, to its own VerticalSubtitles.
     */
    data class VerticalSubtitles(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null
    ) : Serializable
}
