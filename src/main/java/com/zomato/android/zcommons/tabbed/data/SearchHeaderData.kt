/*
 * Holds a search header parsed by Gson: result snippets, colors, banners and collapsed-header
 * style, plus the fields inherited from SearchSnippetHeaderData.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class SearchHeaderData(
    @SerializedName("results")
    @Expose
    val items: List<SnippetResponseData>?,
    @SerializedName("status_bar_color")
    @Expose
    val statusBarColor: ColorData?,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("is_status_bar_light")
    @Expose
    val isStatusBarLight: Boolean? = null,
    @SerializedName("top_banner")
    @Expose
    var curtainData: CurtainData? = null,
    @SerializedName("banner")
    @Expose
    var bannerData: BannerData? = null,
    @SerializedName("collapsed_navigation_header")
    @Expose
    val collapsedNavigationHeaderData: SearchCollapsedNavigationHeaderData? = null,
    @SerializedName("should_round_search_bar")
    @Expose
    val shouldRoundSearchBar: Boolean? = null,
    var snippetList: List<UniversalRvData>?
) : SearchSnippetHeaderData()
