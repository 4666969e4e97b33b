/*
 * Gson model of the four colors used for selected and unselected filters; each getter returns the
 * parsed color when present, else a fixed ColorData, so callers never get null.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * All four colors are nullable, so read them through the getters rather than the properties.
 */
data class ZFEDashboardFiltersConfig(
    @SerializedName("selected_bg_color") @Expose val selectedBgColor: ColorData?,
    @SerializedName("selected_border_color") @Expose val selectedBorderColor: ColorData?,
    @SerializedName("unselected_border_color") @Expose val unselectedBorderColor: ColorData?,
    @SerializedName("unselected_bg_color") @Expose val unselectedBgColor: ColorData?
) : Serializable {

    /**
     * For example, if selected_bg_color is missing from the JSON, this returns ColorData("red",
     * "050").
     */
    fun getSelectedBgColorData(): ColorData {
        return selectedBgColor ?: ColorData("red", "050")
    }

    fun getSelectedBorderColorData(): ColorData {
        return selectedBorderColor ?: ColorData("red", "500")
    }

    fun getUnselectedBgColorData(): ColorData {
        return unselectedBgColor ?: ColorData("grey", "050")
    }

    fun getUnselectedBorderColorData(): ColorData {
        return unselectedBorderColor ?: ColorData("grey", "300")
    }
}
