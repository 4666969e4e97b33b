/*
 * Holds the Gson-mapped search models: locations, filter rail and modal setup, and billboard
 * content, all nested in SearchData. Each nested field pairs @Expose with a @SerializedName key,
 * and every field is nullable, so a missing key leaves null. Every class except SearchData is
 * Serializable. FilterInfo and BillBoardInfo also implement Identifiable and
 * BackgroundColorHolder, whose overridden properties are var and can be reassigned after parsing.
 */
package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.GameButtonDataType1
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media

import java.io.Serializable

data class SearchData(
    @JvmField val id: String? = null
) {
    data class SearchItem(@Expose @SerializedName("placeholder") val placeholder: String? = null) : Serializable

    data class LocationInfo(
        @Expose @SerializedName("location_id") val locationId: String? = null,
        @Expose @SerializedName("location_type") val locationType: String? = null,
        @Expose @SerializedName("longitude") val longitude: Double? = null,
        @Expose @SerializedName("latitude") val latitude: Double? = null,
        @Expose @SerializedName("location_name") val locationName: String? = null
    ) : Serializable

    /**
     * appliedCommonFilters is a Set, so a key repeated in the JSON array is kept once;
     * shouldCenterAlign and id are var, while the other fields stay fixed after parsing.
     */
    data class FilterInfo(
        @Expose @SerializedName("modal_filters") val filterDialogObject: FilterDialogObject? = null,
        @Expose @SerializedName("rail_filters") val railFilters: List<FilterObject.FilterItem>? = null,
        @Expose @SerializedName("filter_list_key") val filterListKey: String? = null,
        @Expose @SerializedName("rail_filters_config") val railFilterColorConfig: FilterObject.RailFilterColorConfig? = null,
        @Expose @SerializedName("should_stick_on") val shouldStickOn: String? = null,
        @Expose @SerializedName("should_center_align") var shouldCenterAlign: Boolean? = null,
        @Expose @SerializedName("id") override var id: String? = null,
        @Expose @SerializedName("reload_data_below_filter_rail") val reloadDataBelowFilterRail: Boolean? = null,
        @Expose @SerializedName("applied_common_filters") val appliedCommonFilters: Set<String>? = null
    ) : Serializable, Identifiable

    /**
     * The JSON key "modals" fills filterContainerList, and the leading and trailing buttons sit
     * beside the main filterButtonState.
     */
    data class FilterDialogObject(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("filter_button_state") val filterButtonState: FilterObject.FilterButtonState? = null,
        @Expose @SerializedName("modals") val filterContainerList: List<FilterObject.FilterContainer>? = null,
        @Expose @SerializedName("leading_filter_button") val leadingFilterButtonState: FilterObject.FilterButtonState? = null,
        @Expose @SerializedName("trailing_filter_button") val trailingFilterButtonState: FilterObject.FilterButtonState? = null
    ) : Serializable

    data class BillBoardInfo(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("media_content") val media: Media? = null,
        @Expose @SerializedName("overlay_data") val overlayData: OverlayData? = null,
        @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
        @Expose @SerializedName("bottom_animated_button") val bottomAnimatedButton: GameButtonDataType1? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable, BackgroundColorHolder

    /**
     * Unlike its siblings this is not a data class, so two instances compare by reference; the
     * first two parameters have no default and must be passed when constructing in code, and
     * alignment is read from "gravity".
     */
    class OverlayData(
        @Expose
        @SerializedName("bottom_start_image")
        val bottomStartImage: ImageData?,
        @Expose
        @SerializedName("bottom_start_title")
        val bottomStartTitle: TextData?,
        @Expose
        @SerializedName("bottom_start_subtitle1")
        val bottomStartSubtitle1: TextData? = null,
        @Expose
        @SerializedName("gravity")
        val alignment: String? = null
    ) : Serializable

    /**
     * Both parameters are non-null and unannotated; equality compares the key and the set, which
     * ignores element order.
     */
    data class StrippedFilterInfo (val filterKey: String, val filterSet: Set<String>) : Serializable
}
