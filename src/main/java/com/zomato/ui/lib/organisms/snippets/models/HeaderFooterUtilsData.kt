package com.zomato.ui.lib.organisms.snippets.models

import java.io.Serializable

/**
 * Base of the background layouts shown behind a header; the horizontal scroll offset and the
 * alpha it gives are kept here so a rebind keeps the fade.
 */
open class HeaderFooterUtilsData : Serializable {
    var scrollOffset: Float = 0f
    var alpha: Float = 1f
}
