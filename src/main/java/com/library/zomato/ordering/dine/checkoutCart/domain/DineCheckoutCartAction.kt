package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import java.io.Serializable

/**
 * What the checkout cart page asks its store to do: load the page, refresh the rows with the given
 * ids, expand or collapse a suborder under a tapped header, or clear, select or add a tip.
 */
sealed class DineCheckoutCartAction {
    object LoadPageAction : DineCheckoutCartAction()

    class RefreshCartAction(val ids: List<String>) : DineCheckoutCartAction()

    class SubOrderHeaderSelectAction(
        val headerData: ZDineMenuSubOrderHeaderData,
        val position: Int,
        val shouldCollapse: Boolean
    ) : DineCheckoutCartAction()

    object ClearTipAction : DineCheckoutCartAction()

    class SelectTipAction(val pillIndex: Int, val tipTotalText: String?) : DineCheckoutCartAction()

    class AddTipAction(val tipConfig: TipConfig?) : DineCheckoutCartAction()

    /** A custom tip: the amount and how its currency is shown (affix "suffix" or "prefix"). */
    data class TipConfig(
        val currentTipAmount: Double? = null,
        val currency: String? = null,
        val currencyAffix: String? = null
    ) : Serializable
}
