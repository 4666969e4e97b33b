/*
 * Gson model of the whole dashboard page response: status and message strings, a navigation
 * header, the snippet list and the action from page_load_action, built on BaseTrackingData.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class ZFEDashboardPageData(
    @SerializedName("status") @Expose val status: String?,
    @SerializedName("message") @Expose val message: String?,
    @SerializedName("navigation_header") @Expose val header: HeaderData? = null,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>? = null,
    @SerializedName("page_load_action") @Expose val pageLoadAction: ActionItemData? = null
) : BaseTrackingData()
