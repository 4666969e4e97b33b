/*
 * Keeps a filter quick-links sheet's state in a ViewModel: a scroll-position LiveData and mutable
 * fields that callers set. convertFilterToAdapterList flattens filter sections into pill rows. The
 * collect functions walk such a row list and read a FilterItem from each pill, whether the pill is
 * a top-level row or sits inside a horizontal list whose first item is a pill. Counting, clearing
 * and the label-to-ids map build on those walks. The nested provider creates instances for
 * ViewModelProvider.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer.PillData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuFilterQuickLinksViewModel : ViewModel() {

    /**
     * Observers receive a pair of ints that callers post; nothing in this class writes to it.
     */
    val scrollPositionLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    var filterContainer: FilterObject.FilterContainer? = null

    var appliedFilters: ArrayList<String>? = null
    var sortingType: MenuSortingType? = null
    var selectedKey: String? = null
    /**
     * The only one of these fields read here, as the key in createLabelToAppliedFilterIdsMap; null
     * falls back to the empty string.
     */
    var selectedLabel: String? = null

    /**
     * The sheet's rows: every section's filters as pills, in order (each PillData carries its
     * FilterItem, which collectFilterItems reads back); a null list gives no rows.
     */
    fun convertFilterToAdapterList(sections: List<FilterSections>?): ArrayList<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        // A section whose filterItemList is null adds nothing, and items keep their
        // section-then-item order.
        sections?.forEach { section -> section.filterItemList?.forEach { list.add(PillData(it)) } }
        return list
    }

        /**
         * Returns every FilterItem in the rows, applied or not, as the same objects the pills
         * hold. For example, rows [container(pill A, pill B), pill C, text] give [A, B, C]. Pills
         * whose data is not a FilterItem are skipped.
         */
        fun collectFilterItems(universalRvDataList: ArrayList<UniversalRvData>?): ArrayList<FilterObject.FilterItem> {
            val appliedFilterList = ArrayList<FilterObject.FilterItem>()

            universalRvDataList?.forEachIndexed { _, rv ->

                if (rv is HorizontalRvData && rv is HorizontalListContainer &&
                        ListUtils2.getOrNull(0, rv.horizontalListItems) is PillData) {
                    val list = rv.horizontalListItems
                    list?.forEachIndexed { _, filter ->
                        if (filter is PillData) {
                            (filter.data as? FilterObject.FilterItem)
                                    ?.let {
                                        appliedFilterList.add(it)
                                    }
                        }
                    }
                } else if (rv is PillData) {
                    (rv.data as? FilterObject.FilterItem)?.let { appliedFilterList.add(it) }
                }
            }

            return appliedFilterList
        }

        /**
         * Keeps the list's order, skips items with a null filterID and keeps duplicates.
         */
        fun collectFilterIds(appliedFilterList: List<FilterObject.FilterItem>): ArrayList<String> {
            val appliedFilterIds = ArrayList<String>()
            appliedFilterList.forEach { filter ->
                filter.filterID?.let { appliedFilterIds.add(it) }
            }
            return appliedFilterIds
        }

        /**
         * Walks the rows the same way as collectFilterItems but keeps only items whose isApplied
         * is true.
         */
        fun collectAppliedFilterItems(universalRvDataList: ArrayList<UniversalRvData>?): ArrayList<FilterObject.FilterItem> {
            val appliedFilterList = ArrayList<FilterObject.FilterItem>()
            universalRvDataList?.forEach { rv ->
                if (rv is HorizontalRvData && rv is HorizontalListContainer &&
                        ListUtils2.getOrNull(0, rv.horizontalListItems) is PillData) {
                    val list = rv.horizontalListItems
                    list?.forEach { filter ->
                        if (filter is PillData) {
                            if (filter.data is FilterObject.FilterItem && (filter.data as FilterObject.FilterItem).isApplied) {
                                (filter.data as? FilterObject.FilterItem)?.let { appliedFilterList.add(it) }
                            }
                        }
                    }
                } else {
                    if (rv is PillData && (rv.data as? FilterObject.FilterItem)?.isApplied == true) {
                        (rv.data as? FilterObject.FilterItem)?.let { appliedFilterList.add(it) }
                    }
                }
            }
            return appliedFilterList
        }

        /** How many filter pills of the list are applied. */
        fun collectFilterCount(universalRvDataList: ArrayList<UniversalRvData>?): Int = collectAppliedFilterItems(universalRvDataList).size

        /** Unapplies every filter pill of the list. */
        fun clearFilters(universalRvDataList: ArrayList<UniversalRvData>?) {
            // Sets the flag on the shared FilterItem objects in place, so every pill holding them
            // now reads as unapplied.
            collectFilterItems(universalRvDataList).forEach { it.isApplied = false }
        }

        /** The applied filter ids keyed by the label the sheet was opened with. */
        fun createLabelToAppliedFilterIdsMap(appliedFilterList: List<FilterObject.FilterItem>): HashMap<String, ArrayList<String>> =
            hashMapOf((selectedLabel ?: "") to collectFilterIds(appliedFilterList))

    companion object {
        // Ignores modelClass and always builds a new MenuFilterQuickLinksViewModel. The unchecked
        // cast therefore fails only where the result is used as some other class.
        class MenuFilterQuickLinksViewModelProvider() : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MenuFilterQuickLinksViewModel() as T
            }
        }
    }
}
