package com.zomato.ui.lib.data.tab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import java.io.Serializable

/**
 * The home tab snippet of a tab's v2 sub tabs: its items are the sub tabs, read through
 * [HomeTabSnippet] by the tab screens.
 */
class HomeTabSnippetData(
    @SerializedName("items")
    @Expose
    override val items: List<SubTabProvider>? = null
) : HomeTabSnippet, Serializable
