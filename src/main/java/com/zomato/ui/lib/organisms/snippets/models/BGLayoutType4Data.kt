/*
 * Layout data for type bg_layout_type_4: top and bottom images, top title, title, subtitle,
 * scrolling vertical titles, a bottom button, a click action and a tag from image_text_info. It
 * implements ClickTrackable, so tracking code can read its tracking lists and flags.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData

data class BGLayoutType4Data(
    @SerializedName("top_image")
    @Expose
    val topImage: ImageData? = null,
    @SerializedName("bottom_image")
    @Expose
    val bottomImage: ImageData? = null,
    @SerializedName("top_title")
    @Expose
    val topTitle: TextData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("bottom_button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("scrolling_vertical_titles")
    @Expose
    val verticalSubtitles: List<TextData>? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("image_text_info")
    @Expose
    val bottomTag: TagData? = null,
    @SerializedName("tracking_data")
    @Expose
    override val trackingDataList: List<TrackingData>? = null,
    override val cleverTapTrackingDataList: List<TrackingData>? = null,
    override val appsFlyerTrackingDataList: List<TrackingData>? = null,
    override var isTracked: Boolean = false,
    override val appsEventMetaDataList: List<TrackingData>? = null,
    override val firestoreTrackingList: List<TrackingData>? = null,
) : HeaderFooterUtilsData(), ClickTrackable {
    /**
     * Returning false leaves click tracking enabled for this layout.
     */
    override fun disableClickTracking() = false

    /**
     * Returning false also leaves impression tracking enabled; isTracked is a var that starts
     * false, so the tracked state can change after parsing.
     */
    override fun disableImpressionTracking() = false
}
