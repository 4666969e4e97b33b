package com.application.zomato.zomatoMoney

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The money landing page: a "success" status, the header snippet and navigation header above the
 * list, and the list's snippets. Its tracking is sent once per response.
 */
data class ZomatoMoneyLandingPageData(
    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("header_snippet")
    @Expose
    val headerSnippet: SnippetResponseData? = null,

    @SerializedName("navigation_header")
    @Expose
    val navigationHeaderData: NavigationHeaderData? = null,

    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null
) : BaseTrackingData()
