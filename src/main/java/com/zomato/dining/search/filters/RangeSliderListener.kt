/*
 * Turns a vertical range bar position into one of the given filter items. It stores the item on
 * the fragment, shows its text followed by " +" and sets the container key plus the item key as
 * rating slider keys.
 */
package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.commons.helpers.ListUtils2

class RangeSliderListener(
    val items: List<FilterObject.FilterItem>,
    val diningFragment: DiningFilterFragment,
    val containerKey: String
) : ZVerticalRangeBar.ValueChangeListener {
    override fun onValueChanged(value: Int) {
        // Positions are 1-based, so value 3 reads items[2].
        val selectedFilter = ListUtils2.safeGet(value - 1, items)
        diningFragment.selectedFilterItem = selectedFilter
        diningFragment.rangeBarHeaderTitle?.text = "${selectedFilter?.textData?.text ?: ""} +"
        selectedFilter?.key?.let {
            diningFragment.filterManager?.setRatingSliderKeys(hashSetOf(containerKey, it))
        }
    }
}
