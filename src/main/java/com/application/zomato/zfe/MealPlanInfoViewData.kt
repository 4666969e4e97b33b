/*
 * Gson-mapped payload for a meal plan info screen: a header, a background colour, and top, center
 * and bottom views, each read from the key named in its SerializedName.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

/**
 * Every property defaults to null, so a missing key leaves that part null and callers must check
 * each one.
 */
data class MealPlanInfoViewData(
    @SerializedName("navigation_header") @Expose val header: HeaderData? = null,
    @SerializedName("bg_color") @Expose val bgColorData: ColorData? = null,
    @SerializedName("top_view") @Expose val topViewData: SnippetResponseData? = null,
    @SerializedName("center_view") @Expose val centerViewData: MealPlanInfoCenterViewData? = null,
    @SerializedName("bottom_view") @Expose val bottomViewData: MealPlanInfoBottomViewData? = null
) : Serializable {

}
