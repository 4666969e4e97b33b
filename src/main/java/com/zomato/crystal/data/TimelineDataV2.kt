/*
 * Gathers what a timeline is built from: a top tracker snippet, generic status snippets, a blur
 * image, a footer snippet and a list of identified states.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

data class TimelineDataV2(
    @Expose @SerializedName("top_tracker") var topTracker: CrystalSnippetDataType6? = null,
    @Expose @SerializedName("order_status_timeline_data") val orderStatusTimelineData: List<SnippetResponseData>? = null,
    @Expose @SerializedName("blur_timeline_data") val blurTimelineImage: ImageData? = null,
    @Expose @SerializedName("footer_data") val footerData: CrystalSnippetDataType1? = null,
    @Expose @SerializedName("states") val timelineStatesData: List<TimelineStatesData>? = null
) : Serializable
