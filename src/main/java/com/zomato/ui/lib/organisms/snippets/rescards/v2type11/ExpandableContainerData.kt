package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.io.Serializable

/**
 * The strip of subtitles on a type 11 card that expands from its first row to all rows; the
 * expanded state is kept on the data.
 */
class ExpandableContainerData(
    @Expose @SerializedName("subtitles") val expandableSubtitles: List<TitleRvData>? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = false
) : BaseTrackingData(), Serializable
