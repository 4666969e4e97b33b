/*
 * Applies recommended-item scroll data to the search list by handing it to the fragment's
 * recommendation helper, along with its adapter, RecyclerView and recycler helper.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData

internal class MenuSearchRecommendationsCallback(
    private val fragment: MenuSearchFragment
) : Function1<RecommendedItemScrollData, Unit> {
    override fun invoke(it: RecommendedItemScrollData) {
        fragment.recommendationHelper.updateRecommendations(
            fragment.adapter,
            fragment.recyclerView,
            it,
            fragment.recyclerHelper
        )
    }
}
