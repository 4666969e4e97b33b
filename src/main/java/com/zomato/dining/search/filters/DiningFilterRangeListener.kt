package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar

class DiningFilterRangeListener(
    private val fragment: DiningFilterFragment,
    private val filterItems: List<FilterObject.FilterItem>
) : ZVerticalRangeBar.RangeChangeListener {
    /**
     * Storing the start in rangeStartIndex and dispatching with the full item list keeps the
     * fragment's selection current.
     */
    override fun onRangeStartChanged(rangeStart: Int) {
        fragment.rangeStartIndex = rangeStart
        fragment.dispatchRangeSelectionChange(filterItems)
    }

    /**
     * The end index is stored in selectedIndex before the change is dispatched.
     */
    override fun onRangeEndChanged(rangeEnd: Int) {
        fragment.selectedIndex = rangeEnd
        fragment.dispatchRangeSelectionChange(filterItems)
    }
}
