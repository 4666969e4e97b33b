package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.ActionBarItemData
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData
import java.io.Serializable

/**
 * Page data of the side drawer (side menu): header, navigation bar buttons, quick links, sections
 * and the bottom items. The postback params are sent back with the next side menu request.
 */
data class TabbedPageData(
    @SerializedName("header_data")
    @Expose
    val headerData: HeaderData? = null,
    @SerializedName("nav_bar_data")
    @Expose
    val navBarData: NavigationHeaderData? = null,
    @SerializedName("side_bar_data")
    @Expose
    val sideBarContainer: SideBarContainer? = null,
    @SerializedName("action_bar_items")
    @Expose
    val actionBarItems: List<ActionBarItemData>? = null,
    @SerializedName("sections")
    @Expose
    val sections: List<Section>? = null,
    @SerializedName("side_bar_items")
    @Expose
    val sideBarItems: List<SideBarItem>? = null,
    @SerializedName("progress_data")
    @Expose
    val progressData: ProgressData? = null,
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null
) : Serializable {

    /**
     * The quick links container, under the names its readers use.
     */
    val sideBarData: SideBarContainer?
        get() = sideBarContainer

    val sideBar: SideBarContainer?
        get() = sideBarContainer

    fun sideBarContainer(): SideBarContainer? = sideBarContainer

    fun headerData(): HeaderData? = headerData

    fun navigationHeader(): NavigationHeaderData? = navBarData
}
