package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar

class DiningFilterRangeListener(
    private val fragment: DiningFilterFragment,
    private val filterItems: List<FilterObject.FilterItem>
) : ZVerticalRangeBar.RangeChangeListener {
    /**
     * The bar's start value is kept in lastRangeStart before the header and keys are refreshed.
     */
    override fun onRangeStartChanged(rangeStart: Int) {
        fragment.lastRangeStart = rangeStart
        DiningFilterFragment.onDiscountRangeChanged(fragment, filterItems)
    }

    /**
     * The bar's end value is kept in lastRangeEnd before the header and keys are refreshed.
     */
    override fun onRangeEndChanged(rangeEnd: Int) {
        fragment.lastRangeEnd = rangeEnd
        DiningFilterFragment.onDiscountRangeChanged(fragment, filterItems)
    }
}
