/*
 * Declares the menu filtering contract: whether a menu is shown for a filter, whether an item or
 * its groups pass an applied MenuFilter, and which query matchers are used. passesFilters takes
 * its optional context through defaulted parameters, so Kotlin callers may pass only the item and
 * the filter.
 */
package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter

interface MenuFilterChecker {
    fun isShownForFilter(menu: ZMenu?, menuItem: ZMenuItem, isVisibleByDefault: Boolean, filter: MenuFilter?): Boolean
    fun hasMatchingGroup(item: ZMenuItem, filter: MenuFilter?): Boolean
    fun passesCustomisationFilter(menuItem: ZMenuItem, filter: MenuFilter?): Boolean
    fun passesFilters(
        menuItem: ZMenuItem,
        filter: MenuFilter?,
        isRecommended: Boolean = false,
        menuInfo: ZMenuInfo? = null,
        shouldCheckMatchingGroup: Boolean = false,
        extraFilterTags: List<String>? = null,
        isNewFilterOfferItem: Boolean = false,
        inApplicableFiltersFromOtherSources: HashSet<String>? = null
    ): Boolean
    fun getFilterTypes(): ArrayList<MenuItemQueryMatcher>
}
