package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * The texts laid over the show page's cover image, one per corner slot (TvShowDetailViewModel
 * reads bottomLeftTop.semiBoldTitle, topLeftTop.regularTitle, bottomLeftBottom.mediumSubtitle and
 * topLeftBottom.mediumBody). Worked out from those readers; guess: the JSON keys (snake_case of the
 * field names) and that each slot carries one server text.
 */
class TvShowCoverImageData : Serializable {
    @Expose
    @SerializedName("bottom_left_top_data")
    val bottomLeftTopData: TvShowCoverTextData? = null
    @Expose
    @SerializedName("top_left_top_data")
    val topLeftTopData: TvShowCoverTextData? = null
    @Expose
    @SerializedName("bottom_left_bottom_data")
    val bottomLeftBottomData: TvShowCoverTextData? = null
    @Expose
    @SerializedName("top_left_bottom_data")
    val topLeftBottomData: TvShowCoverTextData? = null
}

/**
 * One text slot of the cover image; the page shows it in the style its reader names. Guess: the
 * style is the text's own (ZTextData built with no default size), the name only tells the slot.
 */
class TvShowCoverTextData : Serializable {
    @Expose
    @SerializedName("text")
    val text: TextData? = null

    val semiBoldTitle: ZTextData? get() = text?.let { ZTextData.Companion.create(data = it) }
    val regularTitle: ZTextData? get() = semiBoldTitle
    val mediumSubtitle: ZTextData? get() = semiBoldTitle
    val mediumBody: ZTextData? get() = semiBoldTitle
}
