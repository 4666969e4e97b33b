package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/**
 * A sticker laid over a story: its content (an ImageData for image stickers) and where it sits.
 */
data class ZStoryStickerData(
    @Expose @SerializedName("media") val media: Media? = null,
    @Expose @SerializedName("layout_config") val stickerLayoutData: StickerLayoutData = StickerLayoutData()
) : Serializable {
    val data: Any?
        get() = media?.mediaData

    /**
     * Size and margins in percent of the story area; rotation in degrees.
     */
    data class StickerLayoutData(
        @Expose @SerializedName("width") val stickerWidth: Double? = null,
        @Expose @SerializedName("height") val stickerHeight: Double? = null,
        @Expose @SerializedName("left_margin") val leftMarginPercentage: Double? = null,
        @Expose @SerializedName("top_margin") val topMarginPercentage: Double? = null,
        @Expose @SerializedName("rotation") val rotation: Double? = null
    ) : Serializable
}
