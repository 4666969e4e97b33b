package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.media.Media

/**
 * An image or video story page with stickers, a header, share and bookmark buttons, a bottom
 * action and the volume icons for video; duration is in seconds.
 */
data class ZStoryType3Data(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("media") @Expose val media: Media? = null,
    @SerializedName("bg_color") @Expose val bgColorData: ColorData? = null,
    @SerializedName("duration") @Expose val duration: Long? = null,
    @SerializedName("stickers") @Expose val stickerData: List<ZStoryStickerData?>? = null,
    @SerializedName("top_container") @Expose val topContainer: ZStoryTopContainer? = null,
    @SerializedName("share_icon") @Expose val shareIcon: IconData? = null,
    @SerializedName("right_toggle_button") @Expose val rightToggleButton: ToggleButtonData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: ZStoryBottomContainer? = null,
    @SerializedName("center_off_icon") @Expose val centerOffIcon: IconData? = null,
    @SerializedName("center_on_icon") @Expose val centerOnIcon: IconData? = null,
    @SerializedName("index_tracking") @Expose val indexTrackingData: ActionItemData? = null
) : BaseTrackingData()
