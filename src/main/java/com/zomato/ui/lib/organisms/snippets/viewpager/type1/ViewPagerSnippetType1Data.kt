/*
 * Holds a pager snippet's pages, logo and click action, which Gson reads, along with a duration
 * that Gson does not read.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The page list comes from the JSON key benefits, not items; autoScrollDuration carries no Gson
 * annotations and defaults to 4000.
 */
data class ViewPagerSnippetType1Data constructor(
    @Expose
    @SerializedName("benefits")
    val items: List<ViewPagerSnippetType1ItemData>? = null,
    @Expose
    @SerializedName("logo")
    val logo: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    var autoScrollDuration: Long = 4000L
) : BaseSnippetData(),
    UniversalRvData
