package com.zomato.android.zcommons.filters.utils

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData

/**
 * The keys of the applied filters of a page, read as FilterApplyListener reads them: the applied
 * items of every modal container (direct and sectional), and the applied rail filters.
 */
object FilterAppliedIdsExtractor {

    @JvmStatic
    fun getAppliedFilterIds(filterInfo: SearchData.FilterInfo): MutableSet<String> {
        val ids = LinkedHashSet<String>()
        val addApplied: (List<FilterObject.FilterItem>?) -> Unit = { items ->
            items?.filter { it.isApplied }?.forEach { item -> item.key?.let { ids.add(it) } }
        }
        filterInfo.filterDialogObject?.filterContainerList?.forEach { container ->
            addApplied(container.filterItemList)
            container.sectionalFilterList?.forEach { addApplied(it.filterItemList) }
        }
        addApplied(filterInfo.railFilters)
        return ids
    }
}
