/*
 * Gson model of the page header: cover image, share data, texts over the cover, a play flag and
 * two tracking lists; being Serializable lets it travel inside TvShowDetailPageData through intent
 * extras.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.video.ShareData
import java.io.Serializable

class TvShowDetailHeaderData : Serializable {
    @Expose
    @SerializedName("clever_tap_tracking")
    var clevertapTrackingDataList: List<TrackingData>? = null
    @Expose
    @SerializedName("image")
    val headerImageData: ImageData? = null
    @Expose
    @SerializedName("share_data")
    val headerShareData: ShareData? = null
    /** Texts over the cover image (see TvShowCoverImageData); key guessed from the field name. */
    @Expose
    @SerializedName("cover_image_data")
    val coverImageData: TvShowCoverImageData? = null
    /**
     * Gson builds this class through its no-argument constructor, so a missing show_play key keeps
     * 1, while an explicit null in the JSON replaces it with null.
     */
    @Expose
    @SerializedName("show_play")
    val showPlay: Int? = 1
    /**
     * Either key fills this list; if both appear in one object, the one read last wins.
     */
    @Expose
    @SerializedName(value = "tracking_data", alternate = ["tracking"])
    var trackingDataList: List<TrackingData>? = null
}
