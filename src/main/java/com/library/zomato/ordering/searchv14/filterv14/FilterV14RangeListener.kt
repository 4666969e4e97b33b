package com.library.zomato.ordering.searchv14.filterv14

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar

/**
 * Range bar listener of the filter sheet: a move of either thumb refreshes the header text and
 * the selected range keys from the bar's current values.
 */
class FilterV14RangeListener(
    val fragment: FilterV14Fragment,
    private val list: List<FilterObject.FilterItem>?
) : ZVerticalRangeBar.RangeChangeListener {

    override fun onRangeStartChanged(rangeStart: Int) {
        FilterV14Fragment.onRangeChanged(fragment, list)
    }

    override fun onRangeEndChanged(rangeEnd: Int) {
        FilterV14Fragment.onRangeChanged(fragment, list)
    }
}
