/*
 * Gson model of one sub tab, read by the tab pages through SubTabProvider. Only the constructor
 * fields come from the server. The other interface members return fixed values: null for configs,
 * images and tracking lists, and false for the shimmer and tracking switches. pageTypeEnum is
 * worked out from pageType on every read. The four body vars hold state that callers write while
 * the tab is live; they start unset.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tab.ExtraData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * One sub tab of a home tab: the page it opens (page_type, PAGE_INVALID when unknown), its
 * tracking extras, the post body for its search and the snippets of a generic page. The tab pages
 * read it as the SubTabProvider that builds their sub tab fragment.
 */
class Subtab(
    @SerializedName("page_type")
    @Expose
    override var pageType: String? = null,
    @SerializedName("extra_data")
    @Expose
    override var extraData: ExtraData? = null,
    @SerializedName("search_post_body_params")
    @Expose
    override val searchPostBodyParams: String? = null,
    @SerializedName("page_image")
    @Expose
    override val pageImage: ImageData? = null,
    @SerializedName("snippets")
    @Expose
    @get:JvmName("snippetList")
    val snippets: List<SnippetResponseData>? = null,
    @SerializedName("api_data")
    @Expose
    override var apiData: ApiCallActionData? = null,
    @SerializedName("title")
    @Expose
    override val title: String? = null,
    @SerializedName("id")
    @Expose
    override val id: String? = null,
    @SerializedName("sub_tab_params")
    @Expose
    override var subTabParams: HashMap<String, String>? = null,
    @SerializedName("query_params")
    @Expose
    override var queryParams: HashMap<String, String>? = null,
    @SerializedName("search_bar_data")
    @Expose
    override val searchBarData: SearchBarData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null
) : SubTabProvider {
    /**
     * Scans PageTypeEnum in declaration order for the first constant whose pageType equals this
     * string. For example, a null or unknown value such as "foo" matches nothing and gives
     * PAGE_INVALID. The result is not cached, so setting the var pageType later changes it.
     */
    override val pageTypeEnum: PageTypeEnum
        get() = PageTypeEnum.values().firstOrNull { it.pageType == pageType } ?: PageTypeEnum.PAGE_INVALID

    /**
     * The snippets getter is renamed to snippetList on the JVM because its default name,
     * getSnippets, would clash with this override's JVM signature.
     */
    override fun getSnippets(): List<SnippetResponseData>? = snippets

    /**
     * This model has no JSON keys for the tab config or any other members down to tabData, so they
     * always read null, or false for shimmer.
     */
    override val subTabConfig: TabConfig? get() = null
    override val icon: String? get() = null
    override val rightImageData: ImageData? get() = null
    override val leftImageData: ImageData? get() = null
    override val shouldShowShimmerOnSearch: Boolean get() = false
    override val tabData: TabSnippetItemTabData? get() = null
    /**
     * These four are the only body properties that can change; callers fill them in after parsing.
     */
    override var curatedChildRvItems: MutableList<UniversalRvData>? = null
    override var shouldHideSearch: Boolean? = null
    override var isSelected: Boolean? = null
    override var isTracked: Boolean = false
    /**
     * No tracking list is ever supplied, and neither click nor impression tracking is turned off.
     */
    override val trackingDataList: List<TrackingData>? get() = null
    override val firestoreTrackingList: List<TrackingData>? get() = null
    override val appsEventMetaDataList: List<TrackingData>? get() = null
    override val appsFlyerTrackingDataList: List<TrackingData>? get() = null
    override val cleverTapTrackingDataList: List<TrackingData>? get() = null
    override fun disableClickTracking(): Boolean = false
    override fun disableImpressionTracking(): Boolean = false
}
