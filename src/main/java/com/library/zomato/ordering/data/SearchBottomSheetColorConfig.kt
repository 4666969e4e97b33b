/*
 * Groups the colours for a search bottom sheet: a background ColorData plus nested header and
 * search-button configs, each read from its own JSON key and nullable when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class SearchBottomSheetColorConfig(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("header") val headerColorConfig: HeaderColorConfig? = null,
        @Expose @SerializedName("search_button") val searchColorConfig: SearchColorConfig? = null
) : Serializable {
  /**
   * The two string pieces are joined with +, giving one line that embeds the toString output of
   * the nested configs.
   */
  override fun toString() = "SearchBottomSheetColorConfig(bgColor=$bgColor, " +
          "headerColorConfig=$headerColorConfig, searchColorConfig=$searchColorConfig)"
}
