package com.zomato.android.zcommons.filters.utils

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData

/**
 * Source of the filters a filter sheet shows, and the receiver of its clear-all.
 */
interface FilterActionListener {
    fun getFilterDialogObject(): SearchData.FilterDialogObject? = null

    fun getFilterInfo(): SearchData.FilterInfo? = null

    /**
     * Percent of the screen height the sheet may take.
     */
    fun getDialogFixedMaxHeight(): Int = 80

    fun shouldFixSheetHeight(): Boolean = false

    fun shouldTrackFilterModel(): Boolean = false

    fun onFilterDialogClearAllClicked(allAvailableFilterItemListUngrouped: List<FilterObject.FilterItem>?) {}
}
