/*
 * Decides whether a menu item is shown under the applied menu filters and whether its
 * customisation groups can still be filled. Tag checks go through matchesFilterSets, which
 * requires every filter DTO to pass and lets any one tag within a DTO satisfy it, reading the
 * filter list kind chosen by the caller's filter type. Group checks recurse:
 * areRequiredGroupsSatisfied calls isGroupSatisfied for each group with a positive minimum, which
 * runs passesCustomisationFilter on each child and recurses into children that have their own
 * groups.
 */
package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.zomato.commons.helpers.ListUtils2

object MenuItemFilterChecker : MenuFilterChecker {

    /**
     * Text query matchers kept in this order; getFilterTypes hands out this same list instance on
     * every call.
     */
    private val filterMatchers: ArrayList<MenuItemQueryMatcher> = arrayListOf(
        MenuItemQueryMatcher.NameStartsWithMatcher,
        MenuItemQueryMatcher.NameContainsMatcher,
        MenuItemQueryMatcher.NameWordSequenceMatcher,
        MenuItemQueryMatcher.DescriptionWordMatcher
    )

    override fun isShownForFilter(
        intrinsicMenu: ZMenu?,
        sourceItem: ZMenuItem,
        intrinsicVisible: Boolean,
        filterData: MenuFilter?
    ): Boolean {
        // When the menu lists filters it depends on, the item shows only if some applied DTO has
        // exactly that key set: [a, b] with keys {a, b} shows, keys {a} fails on size, and null
        // filter data hides it. Otherwise intrinsicVisible decides.
        return intrinsicMenu?.showOnlyOnFilterApplied?.let { recommendedFilters ->
            if (ListUtils2.isNullOrEmpty(recommendedFilters) == false) {
                filterData?.filterDtos?.any { filterDto ->
                    filterDto.codeAndRecommendedFiltersMap.keys.size == recommendedFilters.size &&
                            recommendedFilters.containsAll(filterDto.codeAndRecommendedFiltersMap.keys)
                } ?: false
            } else {
                intrinsicVisible
            }
        } ?: intrinsicVisible
    }

    override fun getFilterTypes(): ArrayList<MenuItemQueryMatcher> {
        return filterMatchers
    }

    override fun hasMatchingGroup(
        item: ZMenuItem,
        customizationFilterData: MenuFilter?
    ): Boolean {
        // True as soon as one group can be satisfied; a null or empty group list gives false.
        item.groups?.any { group ->
            isGroupSatisfied(group, customizationFilterData)
        }?.let { found ->
            if (found) return true
        }
        return false
    }

    override fun passesCustomisationFilter(item: ZMenuItem, filterData: MenuFilter?): Boolean {
        // With no filters applied, nothing can exclude the item.
        if (ListUtils2.isNullOrEmpty(filterData?.filterDtos)) {
            return true
        }

        val selectedFilters = item.tagSlugs.toHashSet()
        // Tags the item marks inapplicable; a DTO naming any of them counts as passed.
        val shouldHideFilters = item.inapplicableFilterTagSlugs?.toHashSet() ?: hashSetOf()

        return matchesFilterSets(
            selectedFilters,
            shouldHideFilters,
            null,
            MenuFilterCheckerImpl.FilterType.CUSTOMIZATION,
            filterData?.filterDtos
        )
    }

    override fun passesFilters(
        item: ZMenuItem,
        filterData: MenuFilter?,
        isRecommendation: Boolean,
        intrinsicMenu: ZMenuInfo?,
        verifyRequiredGroups: Boolean,
        requiredTags: List<String>?,
        isOffer: Boolean,
        additionalBlockedFilterTags: HashSet<String>?
    ): Boolean {
        // Only an explicit false turns filtering off; a null menu info or null flag still filters.
        if (intrinsicMenu?.showItemsFilter == false) {
            return true
        }

        var matches = true
        // Null filter data or null DTOs still enter this branch, so requiredTags is enforced; an
        // empty DTO list skips the tag check entirely.
        if (filterData?.filterDtos?.isEmpty() != true) {
            val selectedFilters = item.tagSlugs.toHashSet()
            val shouldHideFilters = item.inapplicableFilterTagSlugs?.toHashSet() ?: hashSetOf()
            // Caller-supplied blocked tags join the inapplicable set, so DTOs naming them pass.
            additionalBlockedFilterTags?.let { shouldHideFilters.addAll(it) }

            // Recommendation wins over offer when both flags are set.
            val filterType = when {
                isRecommendation -> MenuFilterCheckerImpl.FilterType.RECOMMENDATION
                isOffer -> MenuFilterCheckerImpl.FilterType.OFFERITEM
                else -> MenuFilterCheckerImpl.FilterType.MENU
            }

            matches = matchesFilterSets(selectedFilters, shouldHideFilters, requiredTags, filterType, filterData?.filterDtos)
        }

        return if (verifyRequiredGroups && matches) {
            areRequiredGroupsSatisfied(item, filterData)
        } else {
            matches
        }
    }

    /**
     * Holds when at least min items have no tags or pass the customisation filter: min 2 with 3
     * such items gives true. The first such item that has its own groups decides the result at
     * once through its required groups. No such items gives false even when min is 0.
     */
    fun isGroupSatisfied(group: ZMenuGroup, customizationFilterData: MenuFilter?): Boolean {
        val matchingItems: ArrayList<ZMenuItem> = arrayListOf()
        val itemList = group.items
        // collect every item that has no tags or passes the customisation filter
        itemList?.forEach { item ->
            val isItemSatisfied = passesCustomisationFilter(item, customizationFilterData)
            if (item.tagSlugs.size == 0 || isItemSatisfied) {
                if (ListUtils2.isNullOrEmpty(item.groups) == false) {
                    // an item with its own groups decides the result for the whole group
                    val doesItemHaveValidSubGroups = areRequiredGroupsSatisfied(item, customizationFilterData)
                    return doesItemHaveValidSubGroups
                } else {
                    matchingItems.add(item)
                }
            }
        }
        return if (ListUtils2.isNullOrEmpty(matchingItems) == false) {
            group.min <= matchingItems.size
        } else {
            false
        }
    }

    fun matchesFilterSets(
        // the item's tag slugs
        selectedFilter: HashSet<String>?,
        // filter tags that don't apply to the item, may be null
        shouldHideItem: HashSet<String>?,
        // tags the item must all have, may be null
        requiredTags: List<String>?,

        filterType: MenuFilterCheckerImpl.FilterType,

        filterDtoList: ArrayList<MenuFilter.FilterDTO>?
    ): Boolean {
        // A DTO passes if it names an inapplicable tag, names no filters of this type, or names
        // any tag the item has: menu filters [veg] pass tags {veg, spicy} and fail {egg}. Elvis
        // binds tighter than &&, so a null DTO list gives true and non-empty requiredTags must
        // still all be among the item's tags.
        return filterDtoList?.all { filterDto ->

            val collectedFilters = HashSet<String>()

            // Takes the filter list for the type from every map value; null values and null lists
            // are skipped.
            filterDto.codeAndRecommendedFiltersMap.values.toMutableList().let { sublist ->
                when (filterType) {
                    MenuFilterCheckerImpl.FilterType.RECOMMENDATION -> sublist.map { it?.recommendFilters }
                    MenuFilterCheckerImpl.FilterType.CUSTOMIZATION -> sublist.map { it?.customisationFilters }
                    MenuFilterCheckerImpl.FilterType.OFFERITEM -> sublist.map { it?.itemOfferFilters }
                    else -> sublist.map{ it?.menuItemFilters }
                }
            }.forEach { list ->
                list?.let { collectedFilters.addAll(it) }
            }
            val needsToBeHidden = collectedFilters.any { filter ->
                shouldHideItem?.contains(filter) == true
            }
            if (needsToBeHidden) {
                true
            } else if (collectedFilters.isEmpty()) {
                true
            } else if (collectedFilters.any { filter ->
                    selectedFilter?.contains(filter) == true
                }) {
                true
            } else {
                false
            }
        } ?: true && (
                requiredTags.isNullOrEmpty() || (
                        selectedFilter?.isNotEmpty() == true && selectedFilter.containsAll(requiredTags)
                        )
                )
    }

    /**
     * Only groups with a positive minimum are checked; a null item, null groups or no such groups
     * gives true.
     */
    fun areRequiredGroupsSatisfied(item: ZMenuItem?, customizationFilterData: MenuFilter?): Boolean {
        return item?.groups?.filter { group ->
            (group.min > 0)
        }?.all { group ->
            isGroupSatisfied(group, customizationFilterData)
        } ?: true
    }

}
