package com.library.zomato.ordering.searchv14.filterv14

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.commons.helpers.ListUtils2

/**
 * Single-value range bar listener of the filter sheet: the bar counts from 1, so value 3 selects
 * childs[2] as the fragment's selected item; the header shows its text and the slider keys become
 * the given key and the chosen item's key.
 */
class FilterRangeListener(
    private val childs: List<FilterObject.FilterItem>?,
    val fragment: FilterV14Fragment,
    private val key: String
) : ZVerticalRangeBar.ValueChangeListener {

    override fun onValueChanged(value: Int) {
        val selectedFilter = ListUtils2.safeGet(value - 1, childs)
        fragment.selectedItem = selectedFilter
        fragment.rangeBarHeaderTitle?.text = "${selectedFilter?.textData?.text ?: ""} +"
        selectedFilter?.key?.let {
            fragment.filterDataHandler?.setRatingSliderKeys(hashSetOf(key, it))
        }
    }
}
