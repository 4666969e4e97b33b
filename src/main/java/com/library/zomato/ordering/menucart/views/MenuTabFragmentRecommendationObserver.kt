/*
 * Forwards recommendation scroll data to the fragment's recommendation helper, along with the
 * fragment's adapter, recycler view and menu cart helper, and leaves the list update to that
 * helper.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData

internal class MenuTabFragmentRecommendationObserver(
    private val fragment: MenuTabFragment
) : (RecommendedItemScrollData) -> Unit {
    override fun invoke(positionItemsPair: RecommendedItemScrollData) {
        fragment.fowRecommendationHelper.updateRecommendations(
            adapter = fragment.adapter,
            rv = fragment.recyclerView,
            scrollData = positionItemsPair,
            menuCartHelper = fragment.menuCartHelper
        )
    }
}
