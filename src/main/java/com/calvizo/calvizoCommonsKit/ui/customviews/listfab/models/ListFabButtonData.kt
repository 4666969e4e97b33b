/*
 * Extends ButtonData with a Gson-mapped position string and two optional ButtonData payloads, one
 * for when the list is visible and one for when it is hidden; getListFabPosition turns the
 * position string into a small index.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.listfab.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

data class ListFabButtonData(
    @Expose @SerializedName("position") var fabPosition: String? = null,
    @Expose @SerializedName("list_visible_button_data") val listVisibleButtonData: ButtonData? = null,
    @Expose @SerializedName("list_hidden_button_data") val listHiddenButtonData: ButtonData? = null
): ButtonData() {

    // 0 = left, 1 = center, 2 = right (also used for unknown or missing positions)
    fun getListFabPosition(): Int = fabPosition.let {
        // A null position also falls into else, because let passes the nullable value through
        // unchanged.
        when(it) {
            "bottom_left" -> 0
            "bottom_center" -> 1
            "bottom_right" -> 2
            else -> 2
        }
    }
}
