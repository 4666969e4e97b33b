/*
 * Gson-mapped data for a whole pager snippet: its page items, flags for the close icon and
 * auto-scroll, and a banner id, with items starting as an empty list.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

open class BaseViewPagerSnippetData<T: BaseViewPagerItemData?>: BaseSnippetData() {

    @SerializedName("items")
    @Expose
    val items: MutableList<T> = mutableListOf()

    @SerializedName("should_show_cross")
    @Expose
    var shouldShowCross: Boolean? = null

    @SerializedName("should_auto_scroll")
    @Expose
    var shouldAutoScroll: Boolean? = false

    @SerializedName("banner_id")
    @Expose
    var bannerId: String? = null
}
