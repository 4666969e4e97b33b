package com.application.zomato.gold.newgold.cart

import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * View-side helpers of the gold cart: the rows of a cart response and the calculator that sizes
 * the loader below the plans.
 */
class CartViewEventsHandler(val scrollOffsetCalculator: ScrollOffsetCalculator) {

    interface ScrollOffsetCalculator {
        fun calculateScrollOffset(tagViewPosition: Int, lastItemPosition: Int): Int
    }

    /** The cart's snippets as list rows; a response without items gives an empty list. */
    fun getCartItems(data: GoldCartData): List<UniversalRvData> {
        return SearchResultCurator.curateSnippets(data.response?.cartItems).filterIsInstance<UniversalRvData>()
    }
}
