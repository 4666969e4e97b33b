package com.library.zomato.ordering.newpromos.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2

/**
 * What the promo page does for the views and sheets it opens: run an action for a promo code,
 * find a loaded voucher by its code, and apply a code.
 */
interface PromoFlowInteraction {
    fun onResolveAction(actionData: ActionItemData?, promoCode: String)

    fun findVoucherByCode(voucherCode: String): PromoCardData2?

    fun applyVoucherCode(voucherCode: String)
}
