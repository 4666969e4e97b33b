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
    val type: String? = null,
    @SerializedName("data")
    @Expose
    val data: Any? = null
) : Serializable {

    /** Same as type. */
    val itemType: String?
        get() = type

    /** Same as data. */
    val itemData: Any?
        get() = data
}
