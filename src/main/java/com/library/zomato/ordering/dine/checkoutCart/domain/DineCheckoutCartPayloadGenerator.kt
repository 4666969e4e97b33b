/*
 * Turns checkout cart user actions into recycler list updates computed against the current page
 * model. These cover clearing, selecting and entering a tip, expanding or collapsing a sub-order
 * header, and refreshing part of the cart behind a loader.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.zomato.android.zcommons.utils.RvListUpdate

interface DineCheckoutCartPayloadGenerator {

    fun getTipTotalUpdates(request: DineCheckoutCartAction.ClearTipAction, cartPageModel: DineCheckoutCartPageModel): ArrayList<RvListUpdate>
    fun getTipHighlightUpdates(request: DineCheckoutCartAction.SelectTipAction, cartPageModel: DineCheckoutCartPageModel): ArrayList<RvListUpdate>
    fun getTipTextUpdates(request: DineCheckoutCartAction.AddTipAction, cartPageModel: DineCheckoutCartPageModel): ArrayList<RvListUpdate>

    fun getSuborderUpdates(request: DineCheckoutCartAction.SubOrderHeaderSelectAction, currentPageModel: DineCheckoutCartPageModel): List<RvListUpdate>

    /**
     * Besides the list updates, returns a map from sub-order header id to whether that header is
     * expanded.
     */
    fun getLoaderAndExpansionUpdates(request: DineCheckoutCartAction.RefreshCartAction, cartPageModel: DineCheckoutCartPageModel): Pair<List<RvListUpdate>, Map<String, Boolean>>
}
