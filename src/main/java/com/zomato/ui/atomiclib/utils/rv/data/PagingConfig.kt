package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

open class PagingConfig(
    @Expose
    @SerializedName("selected_color")
    val selectedColor: ColorData? = null,
    @Expose
    @SerializedName(value = "un_selected_color", alternate = ["unselected_color"])
    val unSelectedColor: ColorData? = null,
    @Expose
    @SerializedName("indicator_type") val indicatorType: String? = null,
    @Expose @SerializedName("indicator_alignment") val indicatorAlignment: String? = null,
    @Expose @SerializedName("should_hide_indicator") val shouldHideIndicator: Boolean? = null,
    @Expose @SerializedName("show_count_text") val showCountText: Boolean? = null,
    @Expose @SerializedName("indicator_text_color") val indicatorTextColor: ColorData? = null
) : Serializable {

    /**
     * How a horizontal list pages: keeps scrolling as it loads, or opens scrolled to a position.
     */
    enum class Type {
        INFINITE_SCROLL,
        SCROLL_TO_POSITION
    }

    /**
     * Where the item at the configured position lands in the list.
     */
    enum class Alignment {
        START,
        CENTER,
        END
    }

    /**
     * A paging config that opens the list scrolled to [position], placed by [alignment].
     */
    class ScrollToPositionConfig(
        @Expose @SerializedName("position") val position: Int = 0,
        @Expose @SerializedName("alignment") val alignment: Alignment? = null
    ) : PagingConfig()
}
