/*
 * Holds the items of a carousel of super-hit menu items as one recycler-view snippet, with its
 * auto-scroll, bind, resize and indicator-colour settings.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only items is mapped to a JSON key; the other fields are mutable, with auto-scroll on and a
 * duration of 5000 unless changed in code.
 */
data class SuperHitMenuItemCarouselData(
    @SerializedName("items")
    @Expose
    val items: List<SuperHitMenuItemData>? = null,
    var autoScrollDuration: Long = 5000L,
    var shouldBind: Boolean = true,
    var shouldResize: Boolean = true,
    var autoScrollEnabled: Boolean = true,
    val indicatorColorData: ColorData? = null
) : BaseSnippetData(), UniversalRvData
