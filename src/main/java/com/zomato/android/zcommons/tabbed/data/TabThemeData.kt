/*
 * Carries the tab strip colours, each parsed from its snake_case JSON key: background, selected
 * and unselected text, and indicator.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Every colour defaults to null, so a missing JSON key leaves that colour null. Like
 * TabThemeConfigData, the class is Java Serializable.
 */
data class TabThemeData (
    @Expose
    @SerializedName("bg_color")
    val tabBackgroundColor: ColorData? = null,

    @Expose
    @SerializedName("selected_text_color")
    val selectedTabTextColor: ColorData? = null,

    @Expose
    @SerializedName("unselected_text_color")
    val unselectedTabTextColor: ColorData? = null,

    @Expose
    @SerializedName("indicator_color")
    val tabIndicatorColor: ColorData? = null
) : Serializable {

    override fun toString(): String {
        return "TabThemeData(tabBackgroundColor=$tabBackgroundColor, selectedTabTextColor=$selectedTabTextColor, " +
                "unselectedTabTextColor=$unselectedTabTextColor, tabIndicatorColor=$tabIndicatorColor)"
    }
}
