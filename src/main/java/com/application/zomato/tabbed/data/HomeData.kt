package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.tabbed.data.MembershipDetails
import com.zomato.android.zcommons.tabbed.data.RedData
import com.zomato.android.zcommons.tabbed.data.Sdk
import com.zomato.android.zcommons.tabbed.data.SearchSnippetHeaderData
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.data.TabThemeConfigData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.lib.data.action.BlockerItemData
import java.io.Serializable

/**
 * Response of the tabbed home call. A body whose status is not "success", or that has no tabs, is
 * treated as a failure by the fetcher; every field is optional.
 */
class HomeData(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("tabs")
    @Expose
    val tabs: List<Tab>? = null,
    @SerializedName("location")
    @Expose
    val location: ZomatoLocation? = null,
    @SerializedName("location_config")
    @Expose
    val locationConfig: LocationConfig? = null,
    @SerializedName("blocker_items")
    @Expose
    val blockerItems: List<BlockerItemData>? = null,
    @SerializedName("search_snippet_header_data")
    @Expose
    val searchSnippetHeaderData: SearchSnippetHeaderData? = null,
    @SerializedName("tab_floating_view_data")
    @Expose
    val tabFloatingViewData: TabFloatingViewData? = null,
    @SerializedName("bottom_bar_data")
    @Expose
    val bottomBarData: BottomBarData? = null,
    @SerializedName("tab_theme_config")
    @Expose
    val tabThemeConfig: List<TabThemeConfigData>? = null,
    @SerializedName("selected_title_font")
    @Expose
    val selectedTitleFont: TextSizeData? = null,
    @SerializedName("unselected_title_font")
    @Expose
    val unselectedTitleFont: TextSizeData? = null,
    @SerializedName("tab_title_font")
    @Expose
    val tabTitleFont: TextSizeData? = null,
    @SerializedName("show_priority_tab")
    @Expose
    val showPriorityTab: Boolean? = null,
    @SerializedName("priority_tab")
    @Expose
    val priorityTab: String? = null,
    @SerializedName("search_deeplinks")
    @Expose
    val searchDeeplinks: HashMap<String, String>? = null,
    @SerializedName("voice_button_config")
    @Expose
    val voiceButtonConfig: Map<String, MicOptions?>? = null,
    @SerializedName("show_lang_options")
    @Expose
    val showLangOptions: Boolean? = null,
    @SerializedName("clear_image_memory_cache")
    @Expose
    val clearImageMemoryCache: Boolean? = null,
    @SerializedName("disable_avif_headers")
    @Expose
    val disableAvifHeaders: Boolean? = null,
    @SerializedName("disable_gateway_tabbed_home")
    @Expose
    val disableGatewayTabbedHome: Boolean? = null,
    @SerializedName("enable_gateway_tabbed_location")
    @Expose
    val enableGatewayTabbedLocation: Boolean? = null,
    @SerializedName("cashless_data")
    @Expose
    val cashlessData: CashlessData? = null,
    @SerializedName("sdk")
    @Expose
    val sdk: Sdk? = null,
    @SerializedName("red_data")
    @Expose
    val redData: RedData? = null,
    @SerializedName("membership_details")
    @Expose
    val membershipDetails: MembershipDetails? = null,
    @SerializedName("side_menu_data")
    @Expose
    val sideMenuData: TabbedPageData? = null,
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("subtitle")
    @Expose
    val subTitle: String? = null
) : Serializable {

    /**
     * Same precedence as HomeRepo.getRedData: the top-level red data first, then the one inside the
     * membership details.
     */
    val isUserRedEnabled: Boolean?
        get() = (redData ?: membershipDetails?.redData)?.isUserRedEnabled
}
