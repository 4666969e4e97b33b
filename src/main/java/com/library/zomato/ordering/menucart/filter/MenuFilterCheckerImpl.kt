/*
 * Decides whether menu items pass the applied filters. It turns each FilterDTO's component maps
 * into AND and OR sets of tag slugs and compares them with the item's own tags and inapplicable
 * tags. passesFilters and passesCustomisationFilter build the item's tag sets and call
 * matchesTags. matchesTags hands off to MenuItemFilterChecker when the remote config flag is on,
 * and otherwise runs the set logic itself. Required customisation groups are checked by
 * allRequiredGroupsMatch and groupSatisfiesFilter, which call each other to walk nested groups.
 */
package com.library.zomato.ordering.menucart.filter

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.commons.helpers.ListUtils2

object MenuFilterCheckerImpl : MenuFilterChecker {

    /**
     * Read from Firebase Remote Config once, when the object is first initialised, so later config
     * changes don't reach this value while the object lives.
     */
    @JvmField
    val isNewFilterLogicEnabled: Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("is_menu_new_filter_logic_enabled")

    /**
     * Picks which component list of a MenuFilterComponentMap matchesTags reads: recommendFilters,
     * customisationFilters, itemOfferFilters, or menuItemFilters for MENU.
     */
    enum class FilterType {
        MENU,
        CUSTOMIZATION,
        RECOMMENDATION,
        OFFERITEM
    }

    /**
     * Returns the same list instance every time, so a change one caller makes is seen by every
     * later caller.
     */
    override fun getFilterTypes(): ArrayList<MenuItemQueryMatcher> = filterTypes

    private val filterTypes: ArrayList<MenuItemQueryMatcher> = arrayListOf(
        MenuItemQueryMatcher.NameStartsWithMatcher,
        MenuItemQueryMatcher.NameContainsMatcher,
        MenuItemQueryMatcher.NameWordSequenceMatcher,
        MenuItemQueryMatcher.DescriptionWordMatcher
    )

    @JvmStatic
    fun resolveFilterOptions(filterItem: FilterObject.FilterItem): MenuFilter.FilterOptions {
        // This is a case-sensitive substring test. A key such as "veg_dynamic_filter" gives AND,
        // while a null key or any other key gives OR.
        return if (filterItem.key?.contains("dynamic_filter", false) == true)
            MenuFilter.FilterOptions.AND
        else
            MenuFilter.FilterOptions.OR
    }

    fun ArrayList<MenuFilter.FilterDTO>?.filterByOptions(option: MenuFilter.FilterOptions): HashSet<MenuFilter.FilterDTO> {
        // A null list gives an empty set; a DTO is kept only when its options equal the given
        // option.
        return this?.filter { it.options == option }?.toHashSet() ?: hashSetOf()
    }

    /**
     * Items keep their default visibility unless the menu lists codes in showOnlyOnFilterApplied.
     * In that case an item shows only when some applied DTO's code keys are that same set. For
     * example, the list [a, b] matches DTO keys {b, a} but not {a} or {a, b, c}, and a null filter
     * gives false.
     */
    override fun isShownForFilter(menu: ZMenu?, menuItem: ZMenuItem, isVisibleByDefault: Boolean, filter: MenuFilter?): Boolean {
        val showOnlyOnFilterApplied = menu?.showOnlyOnFilterApplied

        if (ListUtils2.isNullOrEmpty(showOnlyOnFilterApplied)) {
            return isVisibleByDefault
        }

        filter?.filterDtos?.forEach {
            if (showOnlyOnFilterApplied != null && it.codeAndRecommendedFiltersMap.keys.size == showOnlyOnFilterApplied.size && showOnlyOnFilterApplied.containsAll(it.codeAndRecommendedFiltersMap.keys)) {
                return true
            }
        }

        return false
    }

    override fun hasMatchingGroup(item: ZMenuItem, filter: MenuFilter?): Boolean {
        // Null groups give false; otherwise the result is true as soon as one group satisfies the
        // filter.
        return item.groups?.any { groupSatisfiesFilter(it, filter) } ?: false
    }

    override fun passesCustomisationFilter(menuItem: ZMenuItem, filter: MenuFilter?): Boolean {
        if (ListUtils2.isNullOrEmpty(filter?.filterDtos)) {
            // Return true if there is no filter applied
            return true
        }

        val itemTagSlugs = HashSet(menuItem.getTagSlugs())
        val inApplicableTagSlugs =
            if (menuItem.inapplicableFilterTagSlugs != null) HashSet(menuItem.inapplicableFilterTagSlugs!!) else HashSet()

        // CUSTOMIZATION makes matchesTags read customisationFilters; no extra filter tags take
        // part here.
        return matchesTags(
            itemTagSlugs,
            inApplicableTagSlugs,
            null,
            FilterType.CUSTOMIZATION,
            filter?.filterDtos
        )
    }

    override fun passesFilters(
        menuItem: ZMenuItem,
        filter: MenuFilter?,
        isRecommended: Boolean,
        menuInfo: ZMenuInfo?,
        shouldCheckMatchingGroup: Boolean,
        extraFilterTags: List<String>?,
        isNewFilterOfferItem: Boolean,
        inApplicableFiltersFromOtherSources: HashSet<String>?
    ): Boolean {
        // A menu that turns the items filter off lets every item through; a null menuInfo or a
        // null showItemsFilter goes on to the checks.
        if (menuInfo?.showItemsFilter == false) {
            return true
        }

        // Only a non-null, empty DTO list skips tag matching. A null filter still goes to
        // matchesTags, where under the older logic no DTOs mean empty sets, so the item passes
        // unless extraFilterTags add required tags.
        val isMenuFilterNotRequired = (filter?.filterDtos?.isEmpty() == true)
        var result = isMenuFilterNotRequired

        if (!isMenuFilterNotRequired) {
            val itemTagSlugs = HashSet(menuItem.getTagSlugs())
            val inApplicableTagSlugs = HashSet<String>()
            // Inapplicable slugs from the item and from other sources are merged, so a selected
            // tag named in either list rejects the item.
            if (menuItem.inapplicableFilterTagSlugs != null) inApplicableTagSlugs.addAll(
                menuItem.inapplicableFilterTagSlugs!!
            )
            if (inApplicableFiltersFromOtherSources != null) inApplicableTagSlugs.addAll(
                inApplicableFiltersFromOtherSources
            )

            // isRecommended wins over isNewFilterOfferItem when both are true.
            val filterType =
                when {
                    isRecommended -> FilterType.RECOMMENDATION
                    isNewFilterOfferItem -> FilterType.OFFERITEM
                    else -> FilterType.MENU
                }

            result = matchesTags(
                itemTagSlugs,
                inApplicableTagSlugs,
                extraFilterTags,
                filterType,
                filter?.filterDtos
            )
        }

        // The group check runs only when the tags already matched and the caller asked for it, so
        // the result equals result && allRequiredGroupsMatch.
        return if (shouldCheckMatchingGroup && result) {
            val matchesRequiredGroups = allRequiredGroupsMatch(menuItem, filter)
            if (!matchesRequiredGroups) {
                matchesRequiredGroups
            } else {
                result
            }
        } else {
            result
        }
    }

    /**
     * A group passes when enough of its items pass. Items with no tag slugs always count, while
     * tagged items need passesCustomisationFilter. If a passing item has its own groups, the
     * result comes straight from allRequiredGroupsMatch on that item and later items aren't
     * counted. Otherwise the count of passing items must reach getMin(); for example, min 2 with
     * one passing item gives false. No passing items gives false even when min is 0.
     */
    fun groupSatisfiesFilter(group: ZMenuGroup, filter: MenuFilter?): Boolean {
        val filteredItemsList = ArrayList<ZMenuItem>()

        group.items?.forEach {
            val isCustomizationFulfilement = passesCustomisationFilter(it, filter)

            val fulfillsRules = if (it.getTagSlugs().size == 0)
                true
            else
                isCustomizationFulfilement

            if (fulfillsRules) {
                if (ListUtils2.isNullOrEmpty(it.groups)) {
                    filteredItemsList.add(it)
                } else {
                    return allRequiredGroupsMatch(it, filter)
                }
            }
        }

        return if (ListUtils2.isNullOrEmpty(filteredItemsList)) {
            false
        } else {
            (group.getMin() <= filteredItemsList.size)
        }
    }

    /**
     * The parameter isRecommended carries the FilterType that picks each component list. Under the
     * older logic every DTO is split by its AND or OR option, and the chosen slugs are gathered
     * into andFiltersSet and orFiltersSet.
     */
    fun matchesTags(
        tags: HashSet<String>,
        inapplicableTags: HashSet<String>,
        filterTags: List<String>?,
        isRecommended: FilterType,
        filterDtos: ArrayList<MenuFilter.FilterDTO>?
    ): Boolean {
        if (isNewFilterLogicEnabled) {
            return MenuItemFilterChecker.matchesFilterSets(
                tags,
                inapplicableTags,
                filterTags,
                isRecommended,
                filterDtos
            )
        } else {

            val andFilterDtoSet = filterDtos.filterByOptions(MenuFilter.FilterOptions.AND)
            val orFilterDtoSet = filterDtos.filterByOptions(MenuFilter.FilterOptions.OR)

            // Tag slugs required by the AND filters and by the OR filters
            val andFiltersSet = HashSet<String>()
            val orFiltersSet = HashSet<String>()

            andFilterDtoSet.forEach {
                val menuFilterItemList = ArrayList<MenuFilter.MenuFilterComponentMap>(it.codeAndRecommendedFiltersMap.values)
                when (isRecommended) {
                    FilterType.RECOMMENDATION -> {
                        menuFilterItemList.map {
                            it.recommendFilters
                        }.forEach {
                            if (it != null)
                                andFiltersSet.addAll(it)
                        }
                    }

                    FilterType.CUSTOMIZATION -> {
                        menuFilterItemList.map {
                            it.customisationFilters
                        }.forEach {
                            if (it != null)
                                andFiltersSet.addAll(it)
                        }
                    }

                    FilterType.OFFERITEM -> {
                        menuFilterItemList.map {
                            it.itemOfferFilters
                        }.forEach {
                            if (it != null)
                                andFiltersSet.addAll(it)
                        }
                    }

                    else -> {
                        menuFilterItemList.map {
                            it.menuItemFilters
                        }.forEach {
                            if (it != null)
                                andFiltersSet.addAll(it)
                        }
                    }
                }
            }

            orFilterDtoSet.forEach {
                val menuFilterItemList = ArrayList<MenuFilter.MenuFilterComponentMap>(it.codeAndRecommendedFiltersMap.values)
                when (isRecommended) {
                    FilterType.RECOMMENDATION -> {
                        menuFilterItemList.map {
                            it.recommendFilters
                        }.forEach {
                            if (it != null)
                                orFiltersSet.addAll(it)
                        }
                    }

                    FilterType.CUSTOMIZATION -> {
                        menuFilterItemList.map {
                            it.customisationFilters
                        }.forEach {
                            if (it != null)
                                orFiltersSet.addAll(it)
                        }
                    }

                    FilterType.OFFERITEM -> {
                        menuFilterItemList.map {
                            it.itemOfferFilters
                        }.forEach {
                            if (it != null)
                                orFiltersSet.addAll(it)
                        }
                    }

                    else -> {
                        menuFilterItemList.map {
                            it.menuItemFilters
                        }.forEach {
                            if (it != null)
                                orFiltersSet.addAll(it)
                        }
                    }
                }
            }

            // Extra filter tags are added as required (AND) tags.
            filterTags?.forEach {
                if (!andFiltersSet.contains(it)) {
                    andFiltersSet.add(it)
                }
            }

            // Any collected slug, AND or OR, that the item lists as inapplicable rejects the item
            // before the positive checks run.
            val inapplicableMatchesAnd = andFiltersSet.firstOrNull { menuApplicableFilters ->
                inapplicableTags.contains(menuApplicableFilters)
            }
            val inapplicableMatchesOr = orFiltersSet.firstOrNull { menuApplicableFilters ->
                inapplicableTags.contains(menuApplicableFilters)
            }

            // A filter tag that is inapplicable for the item rejects it
            if (inapplicableMatchesAnd != null || inapplicableMatchesOr != null) {
                return false
            } else {
                // An empty OR set passes. Otherwise the item needs at least one OR slug; for
                // example, OR {veg, egg} with tags {egg, spicy} passes.
                val matchesOrSets = (orFiltersSet.takeIf { it.isNotEmpty() }?.any {
                    tags.contains(it)
                } ?: true)
                if (!matchesOrSets) {
                    return false
                }

                // Every AND slug must be in tags. An empty AND set passes, but a non-empty AND set
                // against an item with no tags fails; for example, AND {spicy} with tags {} gives
                // false.
                val allCondition = andFiltersSet.isEmpty() || tags.takeIf { it.isNotEmpty() }?.let {
                    tags.containsAll(andFiltersSet)
                } ?: false
                if (!allCondition) {
                    return false
                }
            }
        }
        // The older logic reaches this line only after the inapplicable, OR and AND checks all
        // pass.
        return true
    }

    /**
     * A null item or null groups give true. Only groups whose getMin() is above zero are checked,
     * so optional groups never reject the item. An item with no required groups passes, because
     * all on an empty list is true.
     */
    fun allRequiredGroupsMatch(item: ZMenuItem?, filter: MenuFilter?): Boolean {
        if (item?.groups == null) return true

        val requiredGroups = item.groups!!.filter { group -> group.getMin() > 0 }

        return requiredGroups.all { group ->
            groupSatisfiesFilter(group, filter)
        }
    }
}
