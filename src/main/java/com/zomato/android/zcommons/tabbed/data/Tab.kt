package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.TabHighlightNetworkData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import java.io.Serializable

/**
 * One bottom tab of the tabbed home: its type (TAB_TYPE_INVALID when missing or unknown), tracking
 * id, sub tabs (the old list or the V2 snippet), theme, tooltip and highlight checksum.
 */
class Tab(
    @SerializedName("id")
    @Expose
    private val tabId: TabEnum? = null,
    @SerializedName("track_id")
    @Expose
    val trackId: String? = null,
    @SerializedName("subtabs")
    @Expose
    var subtabs: List<Subtab>? = null,
    @SerializedName("subtabs_v2")
    @Expose
    val subTabsV2: SubTabsV2? = null,
    @SerializedName("theme_type")
    @Expose
    val themeType: String? = null,
    @SerializedName("tooltip")
    @Expose
    val tooltip: ZTooltipDataContainer? = null,
    @SerializedName("highlight_checksum")
    @Expose
    val highlightChecksum: String? = null,
    @SerializedName("highlight")
    @Expose
    val highlightNetworkData: TabHighlightNetworkData? = null,
    @SerializedName("images")
    @Expose
    val images: Images? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("sub_tab_config")
    @Expose
    val subTabConfig: TabConfig? = null
) : BaseTrackingData(), Serializable {

    val id: TabEnum
        get() = tabId ?: TabEnum.TAB_TYPE_INVALID

    val tabEnum: TabEnum
        get() = id

    val tabType: TabEnum
        get() = id

    /** The tab's icons when it is selected and when it is not. */
    class Images(
        @SerializedName("active")
        @Expose
        private val activeImage: Image? = null,
        @SerializedName("inactive")
        @Expose
        private val inactiveImage: Image? = null
    ) : Serializable {
        fun getActiveImage(): Image? = activeImage

        fun getInactiveImage(): Image? = inactiveImage
    }

    /** The V2 sub tabs: a tab snippet of the given type. */
    class SubTabsV2(
        @SerializedName("type")
        @Expose
        val type: String? = null,
        @SerializedName("data")
        @Expose
        val data: Any? = null
    ) : Serializable
}
