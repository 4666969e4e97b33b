package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media

/**
 * An image or animation story page with a header and a swipe-up bottom action; duration is in
 * seconds.
 */
data class ZStoryType2Data(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("media") @Expose val media: Media? = null,
    @SerializedName("top_container") @Expose val topContainer: ZStoryTopContainer? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: ZStoryBottomContainer? = null,
    @SerializedName("duration") @Expose val duration: Long? = null
) : BaseTrackingData()
