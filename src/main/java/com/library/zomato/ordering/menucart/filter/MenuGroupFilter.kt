/*
 * Prunes a menu item's customisation groups in place so that only items passing the applied filter
 * remain. For each group it decides, item by item, whether to keep it, and recurses into a kept
 * item's own groups. It then replaces the group's items with the kept ones, lowers the group's max
 * to the kept count and drops groups left empty. The injected MenuFilterChecker decides whether an
 * item passes. filterEnabled must be set before calling filterGroups, since while it is false
 * every item is kept.
 */
package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter

class MenuGroupFilter(val menuFilterChecker: MenuFilterChecker) {

    var filterEnabled = false
    fun filterGroups(
        groupParentItem: ZMenuItem,
        filter: MenuFilter?,
        matrixGroupIndexWiseExcludedFilterItemList: HashMap<String, ArrayList<String>>?
    ) {
        val filteredGroupsList = ArrayList<ZMenuGroup>()

        groupParentItem.groups?.forEach {
            val itemsListAfterFiltering = ArrayList<ZMenuItem>()
            // The map is keyed by group id; a missing map or key means no item in this group is
            // kept early.
            val preExcludedFilterList = matrixGroupIndexWiseExcludedFilterItemList?.get(it?.id)

            it?.items?.forEach { groupItem ->
                var showItemDueToCustomisationFilters = false

                if (preExcludedFilterList?.contains(groupItem.id) == true) {
                    // If the item is already there in the pre calculated exclusion list, then skip further checks
                    showItemDueToCustomisationFilters = true
                } else if (filterEnabled) {
                    // For an item with inapplicable tags, the filter is copied with a fresh code
                    // map per DTO and the item's inapplicable slugs are removed as codes. Those
                    // selections then don't count against this item, and the shared filter stays
                    // unchanged. For example, selected codes {jain, veg} with inapplicable [jain]
                    // leave {veg} for this item.
                    if (!groupItem.inapplicableFilterTagSlugs.isNullOrEmpty()) {
                        val filterObjectNew =
                            if (groupItem.inapplicableFilterTagSlugs == null || groupItem.inapplicableFilterTagSlugs.isNullOrEmpty())
                                filter
                            else {
                                // Copy of the filter without the tags that are inapplicable for this item
                                val filterDtos = ArrayList<MenuFilter.FilterDTO>()
                                filter?.filterDtos?.forEach { dto ->
                                    filterDtos.add(
                                        MenuFilter.FilterDTO(
                                            dto.options,
                                            HashMap(dto.codeAndRecommendedFiltersMap.toMutableMap()),
                                            dto.id
                                        )
                                    )
                                }
                                val updatedFilter = MenuFilter(filter?.filterItems, filterDtos, false)
                                groupItem.inapplicableFilterTagSlugs?.forEach { tagSlug ->
                                    updatedFilter.filterDtos?.forEach { dto ->
                                        if (dto.codeAndRecommendedFiltersMap.containsKey(tagSlug)) {
                                            dto.codeAndRecommendedFiltersMap.remove(tagSlug)
                                        }
                                    }
                                }
                                updatedFilter
                            }
                        showItemDueToCustomisationFilters = menuFilterChecker.passesCustomisationFilter(groupItem, filterObjectNew)
                    } else {
                        showItemDueToCustomisationFilters = menuFilterChecker.passesCustomisationFilter(groupItem, filter)
                    }
                } else {
                    // If filter is not enabled we have to show all the preps
                    showItemDueToCustomisationFilters = true
                }

                // Items with no tag slugs are kept whatever the filter says. Nested groups are
                // pruned with the original filter, not the item's reduced copy.
                if (groupItem.getTagSlugs().size == 0 || showItemDueToCustomisationFilters) {
                    if (groupItem.groups.isNullOrEmpty().not()) {
                        filterGroups(
                            groupParentItem = groupItem,
                            filter = filter,
                            matrixGroupIndexWiseExcludedFilterItemList = matrixGroupIndexWiseExcludedFilterItemList
                        )
                    }
                    itemsListAfterFiltering.add(groupItem)
                }
            }
            // Writing the kept list back changes the group object that the parent item holds.
            it?.items = itemsListAfterFiltering

            if (!it?.items.isNullOrEmpty()) {
                // max is capped at the number of kept items, so max 3 with two items left becomes
                // 2. Groups with no items left are not added to the new list.
                if (it.items!!.size < it.max) {
                    it.max = it.items!!.size
                }
                filteredGroupsList.add(it)
            }
        }

        // The parent gets a new list holding only the groups that still have items.
        groupParentItem.groups = filteredGroupsList
    }
}
