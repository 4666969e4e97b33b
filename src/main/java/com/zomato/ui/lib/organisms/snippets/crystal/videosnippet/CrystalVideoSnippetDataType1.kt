package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselPositionItemHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A crystal snippet with a left image, title, subtitle and a button over a video player. The
 * playback state (position, duration, paused, ended, being viewed) is kept on the data so that a
 * rebound view resumes where it left off.
 */
data class CrystalVideoSnippetDataType1(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("video_data") override val videoData: ContainerVideoData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") val snippetBgColor: ColorData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null
) : BaseSnippetData(), UniversalRvData, CustomVideoDataContainer, CarouselPositionItemHelper {
    override var currentVideoPosition: Long? = null
    var totalVideoDuration: Long? = null
    override var hasPlaybackEnded: Boolean? = null
    var isPaused: Boolean? = null
    override var isCurrentlyBeingViewed: Boolean? = null
    var isVideoProgressBarAnimating: Boolean? = null
}
