/*
 * Describes one playable video as Gson reads it: its source, thumbnail, aspect ratio, timed
 * sections, separate playback configs for full screen and snippet display, share data and
 * background color. Most fields are open for subclasses, and setFrom lets one instance take over
 * another's values.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.timeDependant.VideoTimeDependantSection

open class NetworkVideoData : BaseTrackingData() {

    @SerializedName("id")
    @Expose
    open var id: String? = null

    @SerializedName("url")
    @Expose
    open var url: String? = null

    @SerializedName("thumb")
    @Expose
    open var thumbnail: VideoThumbnailData? = null

    @SerializedName("aspect_ratio")
    @Expose
    open var aspectRatio = DEFAULT_ASPECT_RATIO

    @SerializedName("time_dependent_data")
    @Expose
    open var timeDependantSectionArr: ArrayList<VideoTimeDependantSection>? = null

    @SerializedName("config")
    @Expose
    open var fullScreenVideoConfig: VideoConfig? = VideoConfig()

    @SerializedName("snippet_config")
    @Expose
    open var snippetVideoConfig: VideoConfig? = VideoConfig()

    @SerializedName("local_names")
    @Expose
    var localNameList: List<String>? = null

    @SerializedName("remove_positions")
    @Expose
    var videoRemovePosition: List<Int>? = null

    @SerializedName("title")
    @Expose
    open var title: TextData? = null

    @SerializedName("share_data")
    @Expose
    open var shareData: ShareData? = null

    /**
     * Private with only a getter, so setFrom is the one place here that writes it.
     */
    @SerializedName("bg_color")
    @Expose
    private var videoBackgroundColor: VideoBackgroundColorData? = null

    fun getVideoBackgroundColor(): VideoBackgroundColorData? = videoBackgroundColor

    /**
     * Assigns the listed fields by reference, so lists and config objects are shared with data
     * rather than duplicated; the inherited tracking data is carried over last.
     */
    open fun setFrom(data: NetworkVideoData) {
        id = data.id
        url = data.url
        thumbnail = data.thumbnail
        aspectRatio = data.aspectRatio
        shareData = data.shareData
        fullScreenVideoConfig = data.fullScreenVideoConfig
        snippetVideoConfig = data.snippetVideoConfig
        timeDependantSectionArr = data.timeDependantSectionArr
        videoRemovePosition = data.videoRemovePosition
        localNameList = data.localNameList
        videoBackgroundColor = data.videoBackgroundColor
        extractAndSaveBaseTrackingData(data)
    }

    companion object {
        const val DEFAULT_ASPECT_RATIO = 0.5625f
    }
}
