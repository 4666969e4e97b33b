package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.media.Media

/**
 * Background layout of type 6: an image or a video behind the list with a title, inset by
 * marginStart (in dp). isVideoCompletionTracked keeps the completion event to once per item.
 */
data class BGLayoutType6Data(
    @SerializedName("media")
    @Expose
    val media: Media? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("margin_start")
    @Expose
    val marginStart: Float? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("tracking_data")
    @Expose
    override val trackingDataList: List<TrackingData>? = null,
    override val cleverTapTrackingDataList: List<TrackingData>? = null,
    override val appsFlyerTrackingDataList: List<TrackingData>? = null,
    override var isTracked: Boolean = false,
    override val appsEventMetaDataList: List<TrackingData>? = null,
    override val firestoreTrackingList: List<TrackingData>? = null,
    var isVideoCompletionTracked: Boolean = false
) : HeaderFooterUtilsData(), ClickTrackable {
    override fun disableClickTracking() = false
    override fun disableImpressionTracking() = false
}
