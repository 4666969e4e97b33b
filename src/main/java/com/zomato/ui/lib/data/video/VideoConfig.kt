package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Flags are Int values where 1 means on and 0 means off; defaults apply only when a key is missing
 * from the payload, since an explicit null overrides them.
 */
class VideoConfig(
    @SerializedName("show_seekbar")
    @Expose
    var showSeekbar: Int? = 0, // indicates whether to show seekbar or not

    @SerializedName("show_mute")
    @Expose
    var showMute: Int? = 0, // indicates whether to show mute icon or not

    @SerializedName("has_audio")
    @Expose
    var hasAudio: Int? = 0, // indicates whether the video has audio or not

    @SerializedName("expandable")
    @Expose
    var expandable: Int? = 1, // indicates whether the video should be expanded into full screen mode

    @SerializedName("autoplay")
    @Expose
    var autoplay: Int? = 1, // indicates whether the video should autoplay or not

    @SerializedName("start_time")
    @Expose
    var startVideoTime: Int? = null, // time where the video should begin its playback

    @SerializedName("orientation")
    @Expose
    val orientation: Int? = 1, // 1 for landscape or 2 for portrait

    @SerializedName("show_pause")
    @Expose
    var showPause: Int? = 0, // indicates whether to show pause icon or not

    @SerializedName("expand_on_tap")
    @Expose
    var expandOnTap: Int? = 1, // indicates whether to expand the video into full screen when the video is tapped

    @SerializedName("force_full_screen")
    @Expose
    var forceFullScreen: Int? = 0,

    @SerializedName("initial_bitrate")
    @Expose
    val initialBitrate: Long? = 0,

    @SerializedName("max_bitrate")
    @Expose
    val maxBitrate: Long? = 0,

    @SerializedName("threshold_action")
    @Expose
    val thresholdAction: ThresholdAction? = null,

    @SerializedName("loop_start_time")
    @Expose
    val loopStartTime: Long? = null,

    @SerializedName("should_cache")
    @Expose
    val shouldCache: Boolean? = null
) : Serializable {
    // The only values the orientation field is documented to take; the field itself is not checked
    // against them.
    companion object {
        const val VIDEO_ORIENTATION_LANDSCAPE = 1
        const val VIDEO_ORIENTATION_PORTRAIT = 2
    }
}
