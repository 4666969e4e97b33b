package com.application.zomato.pro.planPage.v1.data

import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingData
import com.application.zomato.red.data.RedConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A page of the Pro home or plan page. loadMore is 1 while more pages can be fetched, and
 * postbackParams goes with the next request.
 */
class ProHomePageData(
    @SerializedName("view_type") @Expose val viewType: String? = null,
    @SerializedName("tabs") @Expose val tabData: List<TabData>? = null,
    @SerializedName("snippets") @Expose val snippets: List<SnippetResponseData>? = null,
    @SerializedName("load_more") @Expose val loadMore: Int? = null,
    @SerializedName("postback_params") @Expose val postbackParams: String? = null,
    @SerializedName("red_config") @Expose val redConfig: RedConfig? = null,
    @SerializedName("header") @Expose val headerData: ProPlanPageHeaderData? = null,
    @SerializedName("bottom_container") @Expose val pageBottomContainer: ProPlanPageBottomContainer? = null,
    @SerializedName("assisted_buying") @Expose val assistedBuyingData: AssistedBuyingData? = null
) : BaseTrackingData(), Serializable
