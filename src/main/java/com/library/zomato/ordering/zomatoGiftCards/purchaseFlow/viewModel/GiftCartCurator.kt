/*
 * Declares one conversion from gift card cart API data to a list of recycler rows.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface GiftCartCurator {
    fun toCartItems(cartApiData: GiftCardCartApiData): ArrayList<UniversalRvData>
}
