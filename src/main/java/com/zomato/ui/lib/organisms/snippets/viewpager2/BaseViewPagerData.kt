/*
 * Declares the state that a pager's data model carries: its page items, current and next
 * positions, scroll state and visibility.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface BaseViewPagerData : UniversalRvData {
    val items: List<UniversalRvData>?
    var currentPosition: Int
    var nextPosition: Int
    var pagerScrollState: Int?
    var isPageVisible: Boolean
}
