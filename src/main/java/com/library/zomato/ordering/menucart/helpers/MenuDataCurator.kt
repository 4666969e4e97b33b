/*
 * Declares nine operations, none with a default body, so every implementer must supply all of
 * them. They cover removing the pure-veg pill, the search bar, offline search results,
 * auto-suggest rows, the filter checker, filter search data, the list's renderers and two checks
 * on diff payloads.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.PureVegConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The search curator's contract; MenuRvDataCuratorImpl delegates its search rows to it.
 */
interface MenuDataCurator {
    /**
     * The list is nullable, so an implementation has to accept a null list as well as a null
     * config.
     */
    fun removePureVegPill(curatedData: ArrayList<UniversalRvData>?, config: PureVegConfig?)

    fun getSearchBar(curatorModel: MenuDisplayData): SearchBarData?

    fun curateOfflineSearchResults(
        menuItems: Map<String, ZMenuItem>,
        menuTabItemsMap: Map<String, Pair<String, Set<String>>>,
        curatorModel: MenuDisplayData,
        queryFilter: String
    ): Pair<HashMap<String, Int>, List<UniversalRvData>>

    /**
     * Returns a mutable ArrayList, so a caller may add to or drop from the rows it gets.
     */
    fun getAutoSuggestItems(curatorModel: MenuDisplayData): ArrayList<UniversalRvData>

    fun getMenuCartFilter(): MenuFilterChecker

    /**
     * A null return means there is no filter search row to show.
     */
    fun getFilterSearchData(curatorModel: MenuDisplayData): UniversalRvData?

    fun createViewRenderers(
        communicator: MenuRvInteractionImpl,
        snippetInteractionProvider: MenuRvInteractionImpl
    ): ArrayList<Any>

    /**
     * Takes a row together with a diff payload, so an implementation decides per payload whether
     * that row is rebound.
     */
    fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean

    fun isGoldCardHidden(data: UniversalRvData, payload: Any): Boolean
}
