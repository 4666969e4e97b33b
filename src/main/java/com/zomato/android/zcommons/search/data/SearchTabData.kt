/*
 * Serializable Gson model for a search tab response. It holds the tab the results belong to, a
 * prefetch config, a tab snippet, a time-to-live, tab and search bar configs, and per-tab
 * right-container entries that SearchBarTabConfigItem's own deserializer decodes.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * resultTtl is the only field that defaults to 0L rather than null; an explicit JSON null still
 * sets it to null.
 */
data class SearchTabData(
    @SerializedName("results_for_tab")
    @Expose
    val resultTabId: String? = null,

    @SerializedName("prefetch_config")
    @Expose
    val prefetchConfig: ResultPreFetchConfig? = null,

    @SerializedName("tab_snippet")
    @Expose
    val tabSnippet: SnippetResponseData? = null,

    @SerializedName("ttl")
    @Expose
    val resultTtl: Long? = 0L,

    @SerializedName("tab_config")
    @Expose
    val tabConfig: TabConfig? = null,

    @SerializedName("search_bar_right_container_config")
    @Expose
    val searchBarTabConfig: List<SearchBarTabConfigItem>? = null,

    @SerializedName("search_bar")
    @Expose
    val searchBarData: SearchBarData? = null

) : Serializable
