/*
 * Answers filter-sheet questions for the menu by running candidate filter sets against the menu's
 * items. getSelectedItemNames asks, for each filter not yet applied, whether adding it to the
 * applied ones would leave any item. countSelectedFilters supplies that count: it turns the
 * applied items into a MenuFilter and checks every entry of repo.menuMap. onFilterSectionsReady
 * feeds each section's items into repo.menuFilter, then persists the selection. The apply,
 * search-cleared and CTA callbacks do nothing here.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterSections

class MenuFilterHelper(private val dataCurator : MenuHelper, private val repo : MenuCartViewModel) : FilterSectionsCallback {

    /**
     * Returns the ids of unapplied filters that would match zero items if added; OR-option filters
     * and sorting ids are skipped.
     */
    override suspend fun getSelectedItemNames(availableFilterList: List<FilterObject.FilterItem>, appliedFilterList: List<FilterObject.FilterItem>): List<String> {
        val finalNonSelectableIds: ArrayList<String> = arrayListOf()
        val finalCategoryFilterListToBurnLater: ArrayList<FilterObject.FilterItem> = arrayListOf()
        for (filter: FilterObject.FilterItem in availableFilterList) {
            if (!appliedFilterList.contains(filter)) {
                if (MenuFilterCheckerImpl.resolveFilterOptions(filter) == MenuFilter.FilterOptions.OR) {
                    continue
                }
                if (filter.filterID != null && MenuSortingType.isValidFilterId(filter.filterID!!)) {
                    continue
                }
                // One list is reused for every candidate: it is cleared, then filled with the
                // applied filters plus this one.
                finalCategoryFilterListToBurnLater.clear()
                finalCategoryFilterListToBurnLater.addAll(appliedFilterList)
                finalCategoryFilterListToBurnLater.add(filter)
                val ids = mutableListOf<String?>()

                finalCategoryFilterListToBurnLater.forEach {
                    it.filterID?.let {
                        ids.add(it)
                    }
                }

                // Example: with veg applied, the id of an egg filter is returned if no item passes
                // both.
                if (countSelectedFilters(availableFilterList, finalCategoryFilterListToBurnLater, true) == 0) {
                    filter.filterID?.let {
                        finalNonSelectableIds.add(it)
                    }
                }
            }
        }
        return finalNonSelectableIds
    }

    override fun applyFilters(availableFilterList: ArrayList<*>, appliedFilterList: ArrayList<*>, sortingType: MenuSortingType, source: String) {
        // do Nothing
    }

    override fun onSearchTextCleared(source: String) {
        // Do Nothing
    }

    override fun onFilterCtaClicked(appliedFilters: List<FilterObject.FilterItem>, filterCount: Int, isClearAllFlow: Boolean) {
        // do Nothing: like applyFilters, the view models apply the selection
    }

    /** No default filter here: null leaves the sheet's button as it is. */
    override fun applyDefaultFilter(currentFilterList: List<FilterObject.FilterItem>, appliedList: List<FilterObject.FilterItem>): Int? = null

    /**
     * Counts menu items, not filters, that pass the given set. Both lists must hold FilterItem, or
     * the unchecked casts fail when the items are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun countSelectedFilters(
        availableFilterList: List<*>,
        appliedFilterList: ArrayList<*>,
        isGestureDetected: Boolean
    ): Int {
        var count = 0

        // This is null when repo has no menuFilter, and it is passed to MenuFilter as is.
        val availableFilter = repo.menuFilter?.collectFilters(appliedFilterList as List<FilterObject.FilterItem>, mutableListOf(), isGestureDetected)
        val menuFilter = MenuFilter(availableFilterList as List<FilterObject.FilterItem>, availableFilter, false)

        repo.menuMap.forEach {
            val menuItem = it.value
            if (dataCurator.menuCartFilter.passesFilters(
                    menuItem,
                    menuFilter,
                    false,
                    repo.menuInfo,
                    repo.shouldFilterCustomisationItem(),
                    isNewFilterOfferItem = false,
                    inApplicableFiltersFromOtherSources = null
                )
            ) {
                count++
            }
        }

        return count
    }

    override fun onFilterSectionsReady(filterSections: List<FilterSections>?, tracker: MenuTracker2?) {
        // Sections with a null item list are skipped, and persisting happens once, after all
        // sections are collected.
        filterSections?.forEach { filterSection ->
            val filterItemList = filterSection.filterItemList ?: return@forEach
            repo.menuFilter?.collectFilters(filterItemList, null, false)
        }
        (repo.menuFilter)?.persistSelectedFilters()
    }
}
