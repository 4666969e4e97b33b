/*
 * Bottom sheet part of the page payload, read by Gson from the bottom_sheet object: an optional
 * header block and an optional tab list.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TvShowDetailBottomSheetData : Serializable {
    @Expose
    @SerializedName("header")
    val header: TvShowDetailBottomSheetHeaderData? = null
    @Expose
    @SerializedName("tabs")
    val tabs: List<TvShowDetailsBottomSheetTab>? = null
}
