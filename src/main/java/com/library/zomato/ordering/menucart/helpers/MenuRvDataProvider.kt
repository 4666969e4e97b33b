/*
 * Declares the base row operations of a menu curator: comparing an existing row with a new value,
 * adjusting rows for pure-veg mode, exposing the shared item filter, and building search,
 * recommended, empty-state and interaction rows from a MenuDisplayData.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.PureVegConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface MenuRvDataProvider {
    fun isContentChanged(oldItem: UniversalRvData, newItem: Any): Boolean
    fun shouldUpdateItem(oldItem: UniversalRvData, newItem: Any): Boolean

    /**
     * Returns nothing, so any pure-veg change has to land in the passed list. Either argument may
     * be null.
     */
    fun applyPureVegConfig(
        rvDataList: ArrayList<UniversalRvData>?,
        pureVegModeConfig: PureVegConfig?
    )

    /**
     * MenuSortingHelperImpl keeps only the items for which passesFilters on this checker returns
     * true.
     */
    val menuCartFilter: MenuFilterChecker

    fun buildSearchBar(curatorModel: MenuDisplayData): SearchBarData?

    fun buildRecommendedRvData(curatorModel: MenuDisplayData): ArrayList<UniversalRvData>

    fun buildEmptyStateData(curatorModel: MenuDisplayData): UniversalRvData?

    fun buildInteractionRvData(
        collectionViewScrollEnablerModel: MenuRvInteractionImpl,
        ungroupedMenuRvDataCuratorImpl: MenuRvInteractionImpl
    ): ArrayList<Any>

    fun groupItemsByCategory(
        menuItems: Map<String, ZMenuItem>,
        categoryMap: Map<String, Pair<String, Set<String>>>,
        curatorModel: MenuDisplayData,
        itemId: String
    ): Pair<HashMap<String, Int>, List<UniversalRvData>>
}
