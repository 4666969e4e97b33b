package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.SerializedName

/**
 * How a tab strip lays out its tabs: scrolling past the screen edge, or fixed to share the width.
 */
enum class TabMode {
    @SerializedName("scrollable")
    SCROLLABLE,

    @SerializedName("fixed")
    FIXED
}
