/*
 * Wraps a list of MenuPromoV4Data promos as a recycler-view item, with mutable settings for
 * auto-scrolling, binding and resizing.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayList

/**
 * Only items carries Gson's Expose and SerializedName annotations; the flags default to true and
 * autoScrollDuration to null.
 */
data class PromoCarouselData(
    @Expose @SerializedName("items") val items: ArrayList<MenuPromoV4Data>? = null,
    var autoScrollDuration: Int? = null,
    var shouldBind: Boolean = true,
    var shouldResize: Boolean = true,
    var autoScrollEnabled: Boolean = true
) : BaseSnippetData(), UniversalRvData
