package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CarouselData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Master response of the V2 menu API: the page parts of [MasterApiResponseData] plus the menu,
 * promo and template data that the client merges into the menu tab's ZMenuInfo.
 */
data class MasterApiResponseDataV2(
    var selectedTabId: String? = null,
    @Expose @SerializedName("page_header") val pageHeaderData: PageHeaderData? = null,
    @Expose @SerializedName("media_carousel") var mediaCarouselData: CarouselData? = null,
    @Expose @SerializedName("navigation_actions") var navigationActions: NavigationActions? = null,
    @Expose @SerializedName("navigation_header") var navigationHeader: NavigationHeader? = null,
    @Expose @SerializedName("top_snippets") var topSnippets: List<SnippetResponseData>? = null,
    @Expose @SerializedName("blocker_items") var blockerItems: List<BlockerItemData>? = null,
    @Expose @SerializedName("tabs_meta_data") var tabsMetadata: TabsMetadata? = null,
    @Expose @SerializedName("meta_data") var resMetadata: RestaurantMetaData? = null,
    @Expose @SerializedName("master_postback_params") var masterPostbackParams: String? = null,
    @Expose @SerializedName("orp_config") var orpConfig: OrpConfig? = null,
    @Expose @SerializedName("menu_data") var menuData: MenuDataV2? = null,
    @Expose @SerializedName("promo_data") var promoData: PromoDataV2? = null,
    @Expose @SerializedName("template_config") var templateConfigs: ArrayList<TemplateConfig>? = null,
    @Expose @SerializedName("auto_scroll_to_section") var autoScrollToSection: AutoScrollToSection? = null,
    @Expose @SerializedName("error_state_data") val errorStateData: ErrorStateData? = null,
    @Expose @SerializedName("child_page_snippets") var childPageSnippets: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_buttons") var bottomButtons: BottomButtons? = null
) : Serializable {

    /**
     * A new menu info for the cart's restaurant page, which the V2 data is then merged into.
     */
    val cartOrpMenuInfo: ZMenuInfo
        get() = ZMenuInfo()
}
