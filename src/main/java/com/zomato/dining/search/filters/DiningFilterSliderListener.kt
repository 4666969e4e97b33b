package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar

class DiningFilterSliderListener(
    private val fragment: DiningFilterFragment,
    private val filterItems: List<FilterObject.FilterItem>
) : ZVerticalRangeBar.RangeChangeListener {
    /**
     * Storing the start in sliderStartIndex and dispatching with the full item list keeps the
     * fragment current.
     */
    override fun onRangeStartChanged(rangeStart: Int) {
        fragment.sliderStartIndex = rangeStart
        fragment.dispatchRangeSelection(filterItems)
    }

    /**
     * The end index is stored in lastRangeStart before the selection is dispatched.
     */
    override fun onRangeEndChanged(rangeEnd: Int) {
        fragment.lastRangeStart = rangeEnd
        fragment.dispatchRangeSelection(filterItems)
    }
}
