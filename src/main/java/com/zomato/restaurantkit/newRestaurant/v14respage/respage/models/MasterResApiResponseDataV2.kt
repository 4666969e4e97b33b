package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CarouselData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Response of Master Api of V14 Restaurant Page
 */

data class MasterResApiResponseDataV2(
    var selectedTabId: String? =
        null,

    @Expose
    @SerializedName("page_header")
    val pageHeaderData: PageHeaderData? = null,

    @Expose
    @SerializedName("media_carousel")
    var mediaCarouselData: CarouselData? = null,

    @Expose
    @SerializedName("navigation_actions")
    var navigationActions: NavigationActions? = null,

    @Expose
    @SerializedName("navigation_header")
    var navigationHeader: NavigationHeader? = null,

    @Expose
    @SerializedName("top_snippets")
    var topSnippets: List<SnippetResponseData>? = null,

    @Expose
    @SerializedName("blocker_items")
    var blockerItems: List<BlockerItemData>? = null,

    @Expose
    @SerializedName("tabs_meta_data")
    var tabsMetadata: TabsMetadata? = null,

    @Expose
    @SerializedName("meta_data")
    var resMetadata: RestaurantMetaData? = null,

    @Expose
    @SerializedName("master_postback_params")
    var masterPostbackParams: String? = null,

    @Expose
    @SerializedName("orp_config")
    var orpConfig: OrpConfig? = null,

    @Expose
    @SerializedName("template_config")
    var templateConfigs: ArrayList<ResTemplateConfig>? = null,

    @Expose
    @SerializedName("error_state_data")
    val errorStateData: ErrorStateData? = null,

    @Expose
    @SerializedName("child_page_snippets")
    var childPageSnippets: List<SnippetResponseData>? = null,

    @Expose
    @SerializedName("bottom_buttons")
    var bottomButtons: BottomButtons? = null

) : Serializable
