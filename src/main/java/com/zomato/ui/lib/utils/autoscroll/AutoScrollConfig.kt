package com.zomato.ui.lib.utils.autoscroll

/**
 * Data of a list that pages by itself: whether it does, and the seconds between two pages.
 */
interface AutoScrollConfig {
    val autoScrollEnabled: Boolean?
    val autoScrollDuration: Int?
}
