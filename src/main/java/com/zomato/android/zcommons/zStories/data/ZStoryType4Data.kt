package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media

/**
 * A vibes page: one piece of media with share, bookmark and more icons on its right side.
 */
data class ZStoryType4Data(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("media") @Expose val media: Media? = null,
    @SerializedName("right_icons_container") @Expose val rightIconsContainer: RightIconsContainer? = null
) : BaseTrackingData()
