/*
 * Carries the outcome of a menu search: the good item matches, the fuzzy matches grouped by
 * matched text, and optional string-keyed maps pairing an item list with fuzzy results keyed by
 * string. Menus, categories and queries are optional and default to null.
 */
package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.offlineSearchManager.alias.data.TitlesConfig

class MenuSearchResults(
    val menus: List<ZMenu>? = null,
    val categories: List<ZMenuCategory>? = null,
    val goodMatchMenuItemResults: List<ZMenuItem>, val fuzzyMatchedMenuItemResults: List<FuzzyMatchResult>,
    val goodMatchResultsMap: Map<String, Pair<List<ZMenuItem>, HashMap<String, FuzzyMatchResult>>>? = null,
    val fuzzyMatchResultsMap: Map<String, Pair<List<ZMenuItem>, HashMap<String, FuzzyMatchResult>>>? = null,
    val queries: List<String>? = null,
    query: String? = null,
    config: TitlesConfig? = null
) {
    /**
     * Groups the items found for one fuzzy text; items is a MutableList, so holders can add to it
     * after construction.
     */
    class FuzzyMatchResult(val fuzzyTextMatched: String, val items: MutableList<ZMenuItem>)
}
