package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of the carousel gallery: the snippet type of the page ("type_19", "media_video_1",
 * ...) and that snippet's data, whose class follows the type.
 */
data class ZCarouselGalleryRvDataItem(
    @SerializedName("type")
    @Expose
    val itemType: String? = null,
    @SerializedName("data")
    @Expose
    val itemData: Any? = null
) : Serializable {

    /** Same as itemType. */
    val type: String?
        get() = itemType

    /** Same as itemData. */
    val data: Any?
        get() = itemData
}
