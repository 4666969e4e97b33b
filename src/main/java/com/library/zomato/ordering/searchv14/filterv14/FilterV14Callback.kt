/*
 * Declares what a filter screen calls on its host: applying filters with a sort order, counting
 * and naming selections, and reacting to cleared search text, CTA clicks and default filters.
 */
package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.zomato.android.zcommons.filters.data.FilterObject

interface FilterV14Callback {
    /**
     * The filter lists are star-projected, so implementations must cast their elements themselves.
     */
    fun applyFilters(filters: ArrayList<*>, selectedFilters: ArrayList<*>, sortingType: MenuSortingType, stringAnalTrackers: String)
    fun countSelectedFilters(filters: List<*>, selectedFilters: ArrayList<*>, isClearAllFlow: Boolean = false): Int
    suspend fun getSelectedItemNames(items: List<FilterObject.FilterItem>, selectedItems: List<FilterObject.FilterItem>): List<String>
    fun onSearchTextCleared(filterName: String)
    fun onFilterCtaClicked(appliedFilters: List<FilterObject.FilterItem>, filterCount: Int, isClearAllFlow: Boolean)
    /**
     * Returns the selected count after the default filter is applied, or null to leave it unchanged.
     */
    fun applyDefaultFilter(currentFilterList: List<FilterObject.FilterItem>, appliedList: List<FilterObject.FilterItem>): Int?
}
