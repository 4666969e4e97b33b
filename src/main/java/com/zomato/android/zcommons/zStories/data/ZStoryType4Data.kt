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
    @SerializedName("right_icons_container") @Expose val rightIconsContainer: RightIconsContainer? = null,
    @SerializedName("duration") @Expose val duration: Long? = null,
    @SerializedName("swipe_up_animation_data") @Expose val swipeUpAnimationData: SwipeUpAnimationData? = null,
    @SerializedName("should_auto_scroll") @Expose var shouldAutoScroll: Boolean? = null
) : BaseTrackingData()
