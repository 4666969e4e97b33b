/*
 * Top-level page payload holding header and bottom sheet; Serializable so the player can return it
 * under tv_show_page_data for onActivityResult.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TvShowDetailPageData : Serializable {
    @Expose
    @SerializedName("header")
    val headerData: TvShowDetailHeaderData? = null
    @Expose
    @SerializedName("bottom_sheet")
    val bottomSheetData: TvShowDetailBottomSheetData? = null
}
