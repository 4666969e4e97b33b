package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CarouselData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselHeaderData
import java.io.Serializable

/**
 * Master response of the restaurant/menu page: page header, media carousel, navigation, top
 * snippets, blockers and the tabs, each tab holding its own payload.
 */
data class MasterApiResponseData(
    var selectedTabId: String? = null,
    @Expose @SerializedName("page_header") val pageHeaderData: PageHeaderData? = null,
    @Expose @SerializedName("media_carousel") var mediaCarouselData: CarouselData? = null,
    @Expose @SerializedName("navigation_actions") var navigationActions: NavigationActions? = null,
    @Expose @SerializedName("navigation_header") var navigationHeader: NavigationHeader? = null,
    @Expose @SerializedName("top_snippets") var topSnippets: List<SnippetResponseData>? = null,
    @Expose @SerializedName("meta_data") var resMetadata: RestaurantMetaData? = null,
    @Expose @SerializedName("blocker_items") var blockerItems: List<BlockerItemData>? = null,
    @Expose @SerializedName("tabs_meta_data") var tabsMetadata: TabsMetadata? = null,
    @Expose @SerializedName("master_postback_params") var masterPostbackParams: String? = null,
    @Expose @SerializedName("orp_config") var orpConfig: OrpConfig? = null,
    /** The photo carousel's header (ResMenuViewModelImpl passes it on); key from the field name. */
    @Expose @SerializedName("header_data") var headerData: RestaurantCarouselHeaderData? = null
) : Serializable
