package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import java.io.Serializable

/**
 * The quiz video: what to play, how far the skip button jumps (seconds into the game), how long
 * buffering may last (ms) before the low-internet message shows, and that message.
 * [percentageVideoCached] is filled on the device as the video is cached ahead of the game.
 */
data class TriviaVideoConfig(
    @SerializedName("video")
    @Expose
    val videoData: NetworkVideoData? = null,
    @SerializedName("skip_to")
    @Expose
    val skipTo: Long? = null,
    @SerializedName("buffer_threshold")
    @Expose
    val bufferThreshold: Long? = null,
    @SerializedName("low_internet_config")
    @Expose
    val lowInternetConfig: LowInternetConfig? = null,
) : Serializable {

    var percentageVideoCached: Float = 0f

    /**
     * The message shown while the video cannot keep up.
     */
    data class LowInternetConfig(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
        @SerializedName("subtitle")
        @Expose
        val subTitleData: TextData? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,
    ) : Serializable
}
